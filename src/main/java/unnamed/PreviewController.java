package unnamed;

import android.content.Context;

public class PreviewController {
    public final RotationListener rotationListener;

    public final Controller device;

    public final Transform<Integer, FrameCallbackResult> rotationCallback;

    public OrientationState state;
    public Transform<? super OrientationState, FrameCallbackResult> onPreviewFrame;

    /**
     * The initial state takes the device's current orientation.
     */
    public PreviewController(Context ctx, Controller temp) {
        Intrinsics.checkParameterIsNotNull(ctx, "context");
        Intrinsics.checkParameterIsNotNull(temp, "device");
        RotationListener rotationListener = new RotationListener(ctx);
        Intrinsics.checkParameterIsNotNull(rotationListener, "rotationListener");
        Intrinsics.checkParameterIsNotNull(temp, "device");
        this.rotationListener = rotationListener;
        this.device = temp;
        this.rotationCallback = new RotationHandler(this);
        this.state = new OrientationState(((CameraConfig.Variant.Standard) null).value, temp.getOrientation());
        Intrinsics.checkParameterIsNotNull(this.rotationCallback, "<set-?>");
        // From here on, rotation changes go to rotationCallback. That callback was built from this
        // controller and holds a reference to it.
        this.rotationListener.onRotationChanged = this.rotationCallback;
    }
}
