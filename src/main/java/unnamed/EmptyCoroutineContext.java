package unnamed;

import java.io.Serializable;

/**
 * The neutral context: plus returns the other context, minusKey returns itself, get finds nothing
 * and fold returns the initial value untouched.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public int hashCode() {
        return 0;
    }

    @Override // unnamed.CoroutineContext
    public CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override // unnamed.CoroutineContext
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return coroutineContext;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override // unnamed.CoroutineContext
    public <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override // unnamed.CoroutineContext
    public <R> R fold(R initial, BiTransform<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }
}
