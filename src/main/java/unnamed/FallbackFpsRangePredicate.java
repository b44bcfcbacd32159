package unnamed;

/**
 * Accepts variable ranges (lower below upper).
 */
public final class FallbackFpsRangePredicate implements Transform {
    public static final FallbackFpsRangePredicate INSTANCE = new FallbackFpsRangePredicate();

    /**
     * Equal bounds are rejected: a fixed rate such as 30..30 fails, 15..30 passes.
     */
    @Override
    public Object apply(Object range) {
        // Any object that is not an FpsRange throws ClassCastException.
        return ((FpsRange) range).lower < ((FpsRange) range).upper;
    }
}
