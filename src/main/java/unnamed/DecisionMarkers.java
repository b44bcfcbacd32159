package unnamed;

public final class DecisionMarkers {
   /**
    * A unique marker object, meant to be compared by reference.
    */
   public static final Object NO_DECISION = new DecisionMarker("NO_DECISION");
}
