package unnamed;

/**
 * An indexed set of elements, each found by its key.
 */
public interface CoroutineContext {
    <E extends Element> E get(Key<E> key);

    <R> R fold(R initial, BiTransform<? super R, ? super Element, ? extends R> operation);

    /**
     * Returns a context that holds the elements of both this context and the given one.
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * Returns this context without the element stored under key.
     */
    CoroutineContext minusKey(Key<?> key);

    /**
     * The key an element is found by.
     */
    interface Key<E extends Element> {
    }

    /**
     * A context that is one element.
     */
    interface Element extends CoroutineContext {
    }
}
