/*
 * Mutable running total starting at zero; add never changes count, which starts at one.
 */
package unnamed;

public final class Accumulator {
    public int total;
    public int count;

    public Accumulator() {
        total = 0;
        count = 1;
    }

    public void add(int v) {
        total += v;
    }
}
