package unnamed;

import android.hardware.Camera;

import androidx.annotation.NonNull;

/**
 * Pairs a Camera with its id; both are fixed at construction.
 */
public class CameraHolder {
    public final Camera camera;
    public final int cameraId;

    public CameraHolder(@NonNull  Camera   camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }
}
