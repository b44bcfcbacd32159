/*
 * Base for coroutine dispatchers: a context element registered under the continuation-interceptor
 * key that wraps each continuation in a DispatchedContinuation, while subclasses supply dispatch.
 * get and minusKey accept either the interceptor key itself or a polymorphic key whose base is
 * this element's key, and let that key's cast decide the match. When a wrapped continuation is
 * released, its reusable cancellable continuation is detached from its parent.
 */
package unnamed;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
   /**
    * Polymorphic key whose base is the interceptor key and whose cast is DispatcherCast, so
    * lookups with it go through the AbstractContextKey branch of get and minusKey.
    */
   public static final Key Companion = new Key(null);

   public CoroutineDispatcher() {
      super(ContinuationInterceptor.Key.INSTANCE);
   }

   @Override
   public void releaseInterceptedContinuation(Continuation<?> continuation) {
      Object state = ((DispatchedContinuation) continuation)._reusableCancellableContinuation;
      // Only a CancellableContinuationImpl in the reusable slot has a parent handle to drop; any
      // other state, null included, is ignored.
      CancellableContinuationImpl cancellable = (CancellableContinuationImpl) (!(state instanceof CancellableContinuationImpl) ? null : state);
      if (cancellable != null) {
         DisposableHandle parentHandle = (DisposableHandle) cancellable._parentHandle;
         if (parentHandle != null) {
            parentHandle.dispose();
         }

         // After the old handle is disposed, the non-disposable marker records that the
         // continuation is no longer attached to a parent.
         cancellable._parentHandle = NonDisposableHandle.INSTANCE;
      }

   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      CoroutineContext.Element element = null;
      if (key instanceof AbstractContextKey) {
         AbstractContextKey contextKey = (AbstractContextKey) key;
         CoroutineContext.Key ownKey = getKey();
         // The key applies if it is this element's key or has it as its base key
         if (ownKey == contextKey || contextKey.baseKey == ownKey) {
            // The cast makes the final decision: a result that is not an element, null included,
            // leaves the returned value null.
            CoroutineContext.Element cast = (CoroutineContext.Element) contextKey.safeCast.invoke(this);
            if (cast instanceof CoroutineContext.Element) {
               element = cast;
            }
         }
      } else if (ContinuationInterceptor.Key.INSTANCE == key) {
         element = this;
      }
      return (E) element;
   }

   @Override
   public final <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
      return new DispatchedContinuation<>(this, continuation);
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      if (key instanceof AbstractContextKey) {
         AbstractContextKey contextKey = (AbstractContextKey) key;
         CoroutineContext.Key ownKey = getKey();
         if (ownKey == contextKey || contextKey.baseKey == ownKey) {
            if ((CoroutineContext.Element) contextKey.safeCast.invoke(this) != null) {
               return EmptyCoroutineContext.INSTANCE;
            }
         }
      } else if (ContinuationInterceptor.Key.INSTANCE == key) {
         return EmptyCoroutineContext.INSTANCE;
      }
      // A key that matches neither way leaves this single-element context unchanged; a match
      // leaves the empty context.
      return this;
   }

   @Override
   public String toString() {
      return this.getClass().getSimpleName() + '@' + ImageUtils.hexAddress(this);
   }

   public abstract void dispatch(CoroutineContext context, Runnable block);

   /**
    * Every dispatcher except Unconfined asks to be dispatched unless a subclass overrides this.
    */
   public boolean isDispatchNeeded(CoroutineContext context) {
      return !(this instanceof Unconfined);
   }

   public static final class Key extends AbstractContextKey<ContinuationInterceptor, CoroutineDispatcher> {
      public Key(DefaultConstructorMarker marker) {
         super(ContinuationInterceptor.Key.INSTANCE, DispatcherCast.INSTANCE);
      }
   }
}
