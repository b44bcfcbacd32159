package unnamed;

import com.jalretix.fib.ui.CameraNewActivity;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;

/**
 * Saves the captured photo as a JPEG under the camera folder with the screen's file name, where
 * the use and retake buttons look for it; the photo is handed on unchanged.
 */
public class CapturedPhotoTransform implements Transform {
    public final CameraNewActivity activity;

    public CapturedPhotoTransform(CameraNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object result) {
        ProcessedImage photo = (ProcessedImage) result;
        try {
            File photoFile = new File(activity.externalDir, activity.cameraDirPath + activity.photoFileName);
            // Creates the camera folder on first use; without it the output stream could not be
            // opened.
            photoFile.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(photoFile);
            // JPEG at quality 90 out of 100.
            photo.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // Set only after the write and close succeed, so a failed save leaves the previous
            // photoFile in place.
            activity.photoFile = photoFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The photo is returned even when saving failed.
        return photo;
    }
}
