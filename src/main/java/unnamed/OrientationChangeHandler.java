/*
 * Receives an OrientationState and rejects null. Rather than handling it in place, it queues an
 * OrientationStateAction for that state on the controller's executor and returns the shared
 * FrameCallbackResult instance.
 */
package unnamed;

public final class OrientationChangeHandler
extends LambdaBase
implements Transform {
    public final Controller controller;

    @Override
    public Object invoke(Object o) {
        OrientationState orientationState = (OrientationState) o;
        Intrinsics.checkNotNullParameter(orientationState, "orientationState");
        controller.executor.submit(new TaskExecutor.Operation<>(true, new OrientationStateAction(this, orientationState)));
        return FrameCallbackResult.INSTANCE;
    }

    public OrientationChangeHandler(Controller controller) {
        super(1);
        this.controller = controller;
    }
}
