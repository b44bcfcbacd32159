package unnamed;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerLoader {

    /**
     * The coroutine exception handlers registered as services on the class path.
     */
    public static Iterator<CoroutineExceptionHandler> load() {
        // The handler interface's own class loader is used, so providers are found where that
        // class was loaded.
        return ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
    }
}
