/*
 * Adapts a Transform to TextureView's surface listener by passing the SurfaceTexture to it once
 * the surface is available. The size, update and destroy callbacks do nothing further.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class CallbackSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    public final Transform<SurfaceTexture, FrameCallbackResult> availableCallback;

    public CallbackSurfaceTextureListener(Transform<? super SurfaceTexture, FrameCallbackResult> transform) {
        super();
        Intrinsics.f(transform, "onSurfaceTextureAvailable");
        this.availableCallback = (Transform)transform;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.f(surface, "surface");
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.f(surface, "surface");
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this call.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.f(surface, "surface");
        return true;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.f(surface, "surface");
        // The transform's result is discarded.
        this.availableCallback.apply(surface);
    }
}
