// Stand-in for the camera library's pending result (Fotoapparat's PendingResult, not served): a
// photo that is still being taken, with the steps to run on it once it arrives.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PendingPhoto {
    public final Future future;
    public final CameraLogger logger;
    public final Executor executor;

    public PendingPhoto(Future future, CameraLogger logger, Executor executor) {
        this.future = future;
        this.logger = logger;
        this.executor = executor;
    }

    /**
     * A pending result whose value is this one's with the step applied.
     */
    public PendingPhoto transform(final Transform step) {
        final Future source = future;
        Future transformed = new Future() {
            @Override
            public boolean cancel(boolean mayInterrupt) {
                return source.cancel(mayInterrupt);
            }

            @Override
            public boolean isCancelled() {
                return source.isCancelled();
            }

            @Override
            public boolean isDone() {
                return source.isDone();
            }

            @Override
            public Object get() throws InterruptedException, ExecutionException {
                return step.apply(source.get());
            }

            @Override
            public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return step.apply(source.get(timeout, unit));
            }
        };
        return new PendingPhoto(transformed, logger, executor);
    }
}
