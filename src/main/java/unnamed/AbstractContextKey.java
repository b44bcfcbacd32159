/*
 * Context key for a narrower element type filed under a base key. It pairs that base key with a
 * cast function, which element lookups apply to a candidate so one element can be found by either
 * key.
 */
package unnamed;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;
    public final Transform<CoroutineContext.Element, E> safeCast;

    public AbstractContextKey(CoroutineContext.Key<B> baseKey, Transform<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Transform<CoroutineContext.Element, E>) (Transform) safeCast;
        // When the given base key is itself an AbstractContextKey, its own base is stored instead,
        // so baseKey never points at another AbstractContextKey.
        this.baseKey = (baseKey instanceof AbstractContextKey) ? ((AbstractContextKey<?, ?>) baseKey).baseKey : baseKey;
    }
}
