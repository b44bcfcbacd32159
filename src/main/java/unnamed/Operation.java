package unnamed;

/**
 * An atomic operation; decide carries it out on the affected object and returns the outcome.
 */
public abstract class Operation {
    /**
     * The returned object is the outcome; its type depends on the subclass.
     */
    public abstract Object decide(Object affected);
}
