package unnamed;

/**
 * Produces one value when called; the camera queues these as operations.
 */
public interface Producer<T> {
    /**
     * No arguments: all inputs come from what the implementation captured.
     */
    T produce();
}
