// Stand-in for Fotoapparat's io.fotoapparat.view.CameraView (the camera library is not served):
// the view a camera preview is drawn on. It draws nothing by itself.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.PreviewRenderer;

public class CameraView extends FrameLayout implements PreviewRenderer {
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
