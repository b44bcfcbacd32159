package unnamed;

/**
 * Work that produces a value when run.
 */
public interface Producer<T> {
    T produce();
}
