// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (the barcode scanner library is not
// served). It shows the camera preview it is given, decodes each preview frame with ZXing, and
// hands a decoded com.google.zxing.Result to its result handler on the main thread.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import unnamed.ScannerCameraThread;

public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback {

    /** Receives each decoded barcode. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public ResultHandler mResultHandler;
    public ScannerCameraThread mCameraHandlerThread;
    public Camera camera;
    public final MultiFormatReader reader = new MultiFormatReader();

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the preview of an opened camera; null (no camera could be opened) leaves the view
     * empty.
     */
    public void setupCameraPreview(Camera openedCamera) {
        camera = openedCamera;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        }
    }

    /** Stops the preview and releases the camera. */
    public void stopCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (mCameraHandlerThread != null) {
            mCameraHandlerThread.quit();
            mCameraHandlerThread = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (mResultHandler == null || camera == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        Result rawResult = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // no barcode in this frame
        } finally {
            reader.reset();
        }
        if (rawResult != null) {
            final Result found = rawResult;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mResultHandler != null) {
                        mResultHandler.handleResult(found);
                    }
                }
            });
        } else {
            frameCamera.setOneShotPreviewCallback(this);
        }
    }
}
