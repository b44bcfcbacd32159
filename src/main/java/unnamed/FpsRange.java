package unnamed;

/**
 * A preview frame-rate range as the camera reports it, lower and upper bound.
 */
public final class FpsRange {
    /**
     * Neither bound is checked; lower may even exceed upper.
     */
    public final int lower;
    public final int upper;

    public FpsRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
