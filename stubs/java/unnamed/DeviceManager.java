// Stand-in for the camera library's device (Fotoapparat's Device, not served). No camera is
// driven: it keeps the chosen lens and configuration, and a capture hands back a placeholder
// photo (a plain grey JPEG).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class DeviceManager {
    public final PreviewRenderer renderer;
    public SelectorFunction lensSelector;
    public CameraConfiguration configuration;
    public boolean started;

    public DeviceManager(PreviewRenderer renderer, SelectorFunction lensSelector, CameraConfiguration configuration) {
        this.renderer = renderer;
        this.lensSelector = lensSelector;
        this.configuration = configuration;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized void updateConfiguration(CameraConfiguration newConfiguration) {
        configuration = newConfiguration;
    }

    public synchronized void switchTo(SelectorFunction newLensSelector, CameraConfiguration newConfiguration) {
        lensSelector = newLensSelector;
        configuration = newConfiguration;
    }

    public synchronized JpegImage takePhoto() {
        if (!started) {
            throw new IllegalStateException("Camera not started");
        }
        Bitmap placeholder = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        placeholder.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        placeholder.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return new JpegImage(out.toByteArray(), 0);
    }
}
