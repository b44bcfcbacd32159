/*
 * Abstract clock whose subclasses supply a reading in nanoseconds.
 */
package unnamed;

public abstract class TimeSource {
    public abstract long nanoTime();
}
