package unnamed;

/**
 * Picks the range with the highest upper bound, then the highest lower bound.
 */
public final class FpsRangeSelector implements Transform {
    public static final FpsRangeSelector INSTANCE = new FpsRangeSelector();

    @Override
    public Object apply(Object offered) {
        // An empty input returns null.
        FpsRange best = null;
        for (Object o : (Iterable) offered) {
            FpsRange range = (FpsRange) o;
            // Example: 15..30 beats 10..30, and 30..30 beats both. A range equal to best leaves
            // the earlier one chosen.
            if (best == null || range.upper > best.upper || (range.upper == best.upper && range.lower > best.lower)) {
                best = range;
            }
        }
        return best;
    }
}
