/*
 * Holds a range with a value and an index. computeIndex derives matchedIndex, and isMatch checks
 * it against value.
 */
package unnamed;

public final class Segment {
    public final int start;
    public final int end;
    public final int value;
    public final int index;
    public int matchedIndex = -1;

    public Segment(int start, int end, int value, int index) {
        this.start = start;
        this.end = end;
        this.value = value;
        this.index = index;
    }

    /**
     * matchedIndex stays -1 until computeIndex runs, so isMatch is false before that. Example:
     * value 6 and index 30 give matchedIndex 6/3 + 1*3 = 5, and 5 % 3 * 3 = 6 matches the value.
     */
    public boolean isMatch() {
        return this.matchedIndex != -1 && this.value == this.matchedIndex % 3 * 3;
    }

    public void computeIndex() {
        int number = this.index / 30;
        this.matchedIndex = this.value / 3 + number * 3;
    }

    @Override
    public String toString() {
        return matchedIndex + "|" + index;
    }
}
