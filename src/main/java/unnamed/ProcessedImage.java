package unnamed;

import android.graphics.Bitmap;

/**
 * A decoded photo and the rotation in degrees to show it upright.
 */
public final class ProcessedImage {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public ProcessedImage(Bitmap bitmap, int rotationDegrees) {
        // The bitmap is held as passed; rotationDegrees is not applied to it here.
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
