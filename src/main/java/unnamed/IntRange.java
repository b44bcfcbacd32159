/*
 * Closed integer range with step 1, built on IntProgression, where a start above the end means the
 * range is empty.
 */
package unnamed;

public final class IntRange extends IntProgression implements ClosedRange {
    public static final IntRange NONE = null;
    /**
     * Bounds 1 and 0 make this range empty, since isEmpty tests first > last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean contains(Comparable comparable) {
        // The argument must be a Number; any other Comparable fails on the cast.
        int value = ((Number) comparable).intValue();
        return first <= value && value <= last;
    }

    public Integer getEnd() {
        return last;
    }

    public Integer getStart() {
        return first;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 1..0 equals 5..2. hashCode
            // returns -1 for every empty range to stay consistent with this.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                if (first != ((IntRange) other).first || last != ((IntRange) other).last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : first * 31 + last;
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
