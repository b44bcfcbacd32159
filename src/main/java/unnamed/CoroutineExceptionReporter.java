/*
 * Reports an uncaught coroutine exception to each handler loaded when the class is first used,
 * then to the current thread's uncaught-exception handler.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionReporter {
    /**
     * The handlers are loaded once, during static initialisation, and kept as an ordered list.
     */
    public static final List<CoroutineExceptionHandler> handlers = ImageUtils.toList(ImageUtils.asSequence(ExceptionHandlerLoader.load()));

    public static final void reportException(CoroutineContext coroutineContext, Throwable th) {
        for (CoroutineExceptionHandler handler : handlers) {
            try {
                handler.handleException(coroutineContext, th);
            } catch (Throwable handlerError) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                // If a handler rethrew the same throwable, it is passed on unwrapped; otherwise
                // the handler's failure is wrapped and the original is attached as suppressed.
                if (th == handlerError) {
                    handlerError = th;
                } else {
                    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    ImageUtils.addSuppressed(runtimeException, th);
                    handlerError = runtimeException;
                }
                // A failing handler does not stop the loop, so the remaining handlers still run.
                uncaughtExceptionHandler.uncaughtException(currentThread, handlerError);
            }
        }
        // The thread handler receives the original throwable even when every loaded handler
        // succeeded.
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }
}
