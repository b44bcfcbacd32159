package unnamed;

import kotlin.internal.ProgressionUtilKt;

/**
 * Integers from first to last by a fixed step; last is the final value the step reaches.
 */
public class IntProgression {
    public final int first;
    public final int last;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        // Rounds down to a value the step actually reaches: start 1, end 10, step 4 gives last 9.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
    }
}
