package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CameraNewActivity;

/**
 * Shows the captured photo with the retake and use buttons in place of the preview. A failed
 * capture (null) leaves the preview up.
 */
public class CapturedPhotoCallback implements Transform {
    public final CameraNewActivity activity;

    public CapturedPhotoCallback(CameraNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object result) {
        if (result == null) {
            return null;
        }
        ProcessedImage photo = (ProcessedImage) result;
        activity.capturedImageView.setImageBitmap(photo.bitmap);
        // The view is turned by the negated rotation. For example, rotationDegrees 90 gives a view
        // rotation of -90 degrees.
        activity.capturedImageView.setRotation(-photo.rotationDegrees);
        activity.firstLayout.setVisibility(View.GONE);
        activity.imageLayout.setVisibility(View.VISIBLE);
        return null;
    }
}
