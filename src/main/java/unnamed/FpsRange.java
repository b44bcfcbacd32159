package unnamed;

/**
 * A preview frame-rate range, in frames per second times 1000.
 */
public final class FpsRange {
    public final int lower;
    public final int upper;

    public FpsRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
