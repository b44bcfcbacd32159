package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.RandomAccess;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class TaskExecutor {

    /**
     * Only bit 0 of i is read. When it is set, a new single-thread executor replaces the one
     * passed in.
     */
    public TaskExecutor(ExecutorService executorService, int i) {
        if ((i & 1) != 0) {
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "Executors.newSingleThreadExecutor()");
            executorService = newSingleThreadExecutor;
        }
        Intrinsics.checkParameterIsNotNull(executorService, "executor");
        this.executor = executorService;
        this.pending = new LinkedList<>();
    }

    public final ExecutorService executor;
    public final LinkedList<Future<?>> pending;

    public static final class Operation<T> {
        public final boolean cancellable;
        public final Producer<T> function;

        public Operation(boolean cancellable, Producer<? extends T> function) {
            Intrinsics.checkParameterIsNotNull(function, "function");
            this.cancellable = cancellable;
            this.function = (Producer<T>) function;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Operation) {
                    Operation operation = (Operation) obj;
                    if (this.cancellable == operation.cancellable && Intrinsics.areEqual(this.function, operation.function)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int flag = this.cancellable ? 1 : 0;
            int i = flag * 31;
            Producer<T> producer = this.function;
            return i + (producer != null ? producer.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = RequestHelper.newBuilder("Operation(cancellable=");
            builder.append(this.cancellable);
            builder.append(", function=");
            builder.append(this.function);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Only cancellable operations are kept in pending. Each call then prunes futures that are
     * cancelled or done, so pending holds only the unfinished cancellable futures seen so far.
     */
    public final <T> Future<T> submit(Operation<? extends T> operation) {
        Intrinsics.checkParameterIsNotNull(operation, "operation");
        Future<T> submit = this.executor.submit(new OperationCallable<T>(operation));
        if (operation.cancellable) {
            this.pending.add(submit);
        }
        LinkedList<Future<?>> linkedList = this.pending;
        Intrinsics.checkNotNullParameter(linkedList, "$this$removeAll");
        // LinkedList does not implement RandomAccess, so the iterator branch at 195 is the one
        // that runs for this field.
        boolean randomAccess = linkedList instanceof RandomAccess;
        int kept = 0;
        if (randomAccess) {
            int lastIndex = ListUtils.ListSize(linkedList);
            if (lastIndex >= 0) {
                int i = 0;
                // Unfinished futures are shifted to the front in their original order, and kept
                // counts them. The tail from kept onward is then removed from the end backwards.
                for (int i2 = 0; i2 <= lastIndex; i2++) {
                    Object obj = linkedList.get(i2);
                    Future future = (Future)obj;
                    Intrinsics.checkParameterIsNotNull(future, "it");
                    // A future counts as finished when it is either cancelled or done.
                    Boolean finished = Boolean.valueOf(!(!future.isCancelled() && !future.isDone()));
                    if (!finished.booleanValue()) {
                        if (i != i2) {
                            linkedList.set(i, (Future<?>) obj);
                        }
                        i++;
                    }
                }
                kept = i;
            }
            if (kept < linkedList.size()) {
                int i3 = ListUtils.ListSize(linkedList);
                if (i3 >= kept) {
                    while (true) {
                        linkedList.remove(i3);
                        if (i3 == kept) {
                            break;
                        }
                        --i3;
                    }
                }
            }
        } else if (linkedList instanceof CollectionMarker) {
            TypeChecks.throwCastException(linkedList, "kotlin.collections.MutableIterable");
            throw null;
        } else {
            Iterator it = linkedList.iterator();
            while (it.hasNext()) {
                Future future2 = (Future)it.next();
                Intrinsics.checkParameterIsNotNull(future2, "it");
                Boolean active = Boolean.valueOf(!future2.isCancelled() && !future2.isDone());
                if (!active.booleanValue()) {
                    it.remove();
                }
            }
        }
        Intrinsics.checkNotNullExpressionValue(submit, "future");
        return submit;
    }
}
