package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DispatchedContinuation<T> extends DispatchedTask<T> implements CoroutineStackFrame, Continuation<T> {
    public static final AtomicReferenceFieldUpdater reusableCancellableContinuationUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation");
    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    public Object state;
    public final CoroutineStackFrame resumeDelegate;
    public final Object countOrElement;

    public volatile Object _reusableCancellableContinuation;

    public DispatchedContinuation(CoroutineDispatcher coroutineDispatcher, Continuation<? super T> continuation2) {
        super(0);
        this.dispatcher = coroutineDispatcher;
        this.continuation = (Continuation<T>) continuation2;
        this.state = DispatchSymbols.UNDEFINED;
        // Set only when the wrapped continuation is also a stack frame; otherwise null.
        this.resumeDelegate = !(continuation2 instanceof CoroutineStackFrame) ? null : (CoroutineStackFrame) continuation2;
        CoroutineContext context = getContext();
        Symbol noThreadElements = ThreadContext.NO_THREAD_ELEMENTS;
        // Worked out once by folding the context from 0 with CountAll. Every inline resume passes
        // it to updateThreadContext.
        Object fold = context.fold(0, ThreadContext.CountAll.INSTANCE);
        Intrinsics.checkNotNull(fold);
        this.countOrElement = fold;
        this._reusableCancellableContinuation = null;
    }

    @Override // unnamed.Continuation
    public void resumeWith(Object obj) {
        CoroutineContext context = this.continuation.getContext();
        Object newState = ImageUtils.toState(obj);
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.state = newState;
            this.resumeMode = 0;
            this.dispatcher.dispatch(context, this);
            return;
        }
        ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
        EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
        if (eventLoop.isUnconfinedLoopActive()) {
            this.state = newState;
            this.resumeMode = 0;
            eventLoop.dispatchUnconfined(this);
            return;
        }
        // The use count is raised once and lowered exactly once on every path: at 434 normally, at
        // 430 when the fatal handler itself throws.
        eventLoop.incrementUseCount(true);
        try {
            CoroutineContext context2 = getContext();
            Object oldValue = ThreadContext.updateThreadContext(context2, this.countOrElement);
            try {
                this.continuation.resumeWith(obj);
            } finally {
                // Restored even when the resume throws, so the thread context never leaks past
                // this call.
                ThreadContext.restoreThreadContext(context2, oldValue);
            }
            do {

            } while (eventLoop.processUnconfinedEvent());
        } catch (Throwable exception) {
            try {
                handleFatalException(exception, null);
            } catch (Throwable fatal) {
                eventLoop.decrementUseCount(true);
                throw fatal;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    @Override // unnamed.DispatchedTask
    public Continuation<T> getDelegate() {
        return this;
    }

    @Override // unnamed.DispatchedTask
    public Object takeState() {
        // The stored state is handed back once and reset to UNDEFINED. A second call with no new
        // resume yields UNDEFINED.
        Object obj = this.state;
        this.state = DispatchSymbols.UNDEFINED;
        return obj;
    }

    @Override
    public String toString() {
        StringBuilder builder = RequestHelper.newBuilder("DispatchedContinuation[");
        builder.append((Object) this.dispatcher);
        builder.append(", ");
        builder.append(ImageUtils.toDebugString(this.continuation));
        builder.append(']');
        return builder.toString();
    }

    @Override // unnamed.Continuation
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }
}
