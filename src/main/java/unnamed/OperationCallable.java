package unnamed;

import java.util.concurrent.Callable;

public final class OperationCallable<T> implements Callable<T> {
    public final TaskExecutor.Operation<? extends T> operation;

    public OperationCallable(TaskExecutor.Operation<? extends T> operation2) {
        this.operation = operation2;
    }

    @Override
    public final T call() {
        // Runs the producer on the executor thread; anything it throws reaches the caller through
        // Future.get.
        return (T) ((Producer) this.operation.function).produce();
    }
}
