package unnamed;

import android.graphics.Bitmap;

/**
 * A captured photo decoded to a bitmap, with its rotation.
 */
public final class ProcessedImage {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public ProcessedImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
