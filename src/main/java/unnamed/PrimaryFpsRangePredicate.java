package unnamed;

/**
 * Accepts fixed ranges (lower equals upper).
 */
public final class PrimaryFpsRangePredicate implements Transform {
    public static final PrimaryFpsRangePredicate INSTANCE = new PrimaryFpsRangePredicate();

    @Override
    public Object apply(Object range) {
        // Example: a 30..30 range passes, a 15..30 range fails.
        return ((FpsRange) range).lower == ((FpsRange) range).upper;
    }
}
