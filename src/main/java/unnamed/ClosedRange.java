package unnamed;

/**
 * A range of values that includes both its ends.
 */
public interface ClosedRange {
    /**
     * True when value lies between the two ends, both ends included.
     */
    boolean contains(Comparable value);

    boolean isEmpty();
}
