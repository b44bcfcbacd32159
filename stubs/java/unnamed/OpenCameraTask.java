// Stand-in for the barcode scanner library's camera opening step (me.dm7 CameraHandlerThread
// startCamera, not served): opens the camera on the camera thread and hands it to the scanner
// view on the main thread (null when it cannot be opened).
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class OpenCameraTask implements Runnable {
    public final ScannerCameraThread cameraThread;
    public final int cameraId;

    public OpenCameraTask(ScannerCameraThread cameraThread, int cameraId) {
        this.cameraThread = cameraThread;
        this.cameraId = cameraId;
    }

    @Override
    public void run() {
        Camera opened;
        try {
            opened = cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            opened = null;
        }
        final Camera camera = opened;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cameraThread.scanner.setupCameraPreview(camera);
            }
        });
    }
}
