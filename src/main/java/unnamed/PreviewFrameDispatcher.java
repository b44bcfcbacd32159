/*
 * Fans each camera preview buffer out to the registered callbacks as a PreviewFrame, then returns
 * the buffer to the camera. Dispatch requires previewSize to be set beforehand.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.Unit;

public final class PreviewFrameDispatcher {
    /**
     * A LinkedHashSet keeps callbacks in insertion order and drops duplicate registrations.
     */
    public final LinkedHashSet<Transform<PreviewFrame, Unit>> callbacks;
    public final Camera camera;
    public CameraConfig config;
    public PreviewSize previewSize;

    public static final void dispatch(PreviewFrameDispatcher previewFrameDispatcher, byte[] data) {
        PreviewSize previewSize = previewFrameDispatcher.previewSize;
        // Fails fast when no preview size has been recorded.
        if (previewSize == null) {
            throw new IllegalStateException("previewSize is null. Frame was not added?");
        }
        PreviewFrame previewFrame = new PreviewFrame(previewSize, data, previewFrameDispatcher.config.value);
        Iterator<Transform<PreviewFrame, Unit>> it = previewFrameDispatcher.callbacks.iterator();
        while (it.hasNext()) {
            // Callbacks run synchronously, in registration order, on the dispatching thread.
            it.next().apply(previewFrame);
        }
        // Hand the buffer back to the camera for reuse
        previewFrameDispatcher.camera.addCallbackBuffer(previewFrame.image);
    }

    public PreviewFrameDispatcher(Camera camera) {
        Intrinsics.f(camera, "camera");
        this.camera = camera;
        this.callbacks = new LinkedHashSet<>();
        this.config = ((CameraConfig.Defaults.Holder) null).initial;
    }
}
