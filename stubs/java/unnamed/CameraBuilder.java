// Stand-in for the camera library's builder (Fotoapparat's FotoapparatBuilder, not served): the
// settings a camera controller is made from, with the library's defaults.
package unnamed;

import android.content.Context;

public class CameraBuilder {
    public Context context;
    public PreviewRenderer renderer;
    public ScaleMode scaleType = ScaleMode.CenterCrop;
    public SelectorFunction lensSelector = ImageUtils.defaultLens();
    public CameraConfiguration configuration = new CameraConfiguration();
    public Transform errorHandler = error -> null;
    public CameraLogger logger = new CameraLogger();

    public CameraBuilder(Context context) {
        this.context = context;
    }
}
