/*
 * Receives a captured picture from the camera and stores it, with requestId, as a JpegImage in the
 * shared AtomicReference. It then releases a thread waiting on the CountDownLatch.
 */
package unnamed;

import android.hardware.Camera;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class PhotoCallback
implements Camera.PictureCallback {
    public final AtomicReference reference;
    public final int requestId;
    public final CountDownLatch latch;

    @Override
    public final void onPictureTaken(byte[] bytes, Camera camera) {
        AtomicReference atomicReference = this.reference;
        Object companion = JpegImage.Companion;
        NullChecks.checkValueNotNull(bytes, "data");
        // The reference is set before countDown, so a thread returning from latch.await() finds
        // the image already stored.
        atomicReference.set(new JpegImage(bytes, this.requestId));
        this.latch.countDown();
    }

    public PhotoCallback(AtomicReference atomicReference, int requestId, CountDownLatch countDownLatch) {
        this.reference = atomicReference;
        this.requestId = requestId;
        this.latch = countDownLatch;
    }
}
