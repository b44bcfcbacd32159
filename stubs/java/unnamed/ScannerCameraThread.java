// Stand-in for the barcode scanner library's camera thread (me.dm7 CameraHandlerThread, not
// served): the background thread the scanner's camera is opened on.
package unnamed;

import android.os.HandlerThread;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerCameraThread extends HandlerThread {
    public final ZXingScannerView scanner;

    public ScannerCameraThread(ZXingScannerView scanner) {
        super("ScannerCameraThread");
        this.scanner = scanner;
        start();
    }
}
