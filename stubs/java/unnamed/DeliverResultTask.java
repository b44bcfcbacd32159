// Stand-in for the camera library's result delivery (Fotoapparat's PendingResult.whenAvailable,
// not served): waits for the pending result and hands it to the callback on the main thread
// (null when it failed).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class DeliverResultTask implements Runnable {
    public final PendingPhoto pending;
    public final Transform callback;

    public DeliverResultTask(PendingPhoto pending, Transform callback) {
        this.pending = pending;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = pending.future.get();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        final Object delivered = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.apply(delivered));
    }
}
