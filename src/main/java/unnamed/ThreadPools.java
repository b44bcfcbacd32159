/*
 * Process-wide threading helpers: a handler posting to the main thread, plus separate
 * single-thread executors for background work and camera frames, each running tasks one at a time
 * in submission order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
   public static final Handler mainHandler;
   public static final ExecutorService backgroundExecutor;
   public static final ExecutorService frameExecutor;

   static {
      Executors.newSingleThreadExecutor();
      mainHandler = new Handler(Looper.getMainLooper());
      backgroundExecutor = Executors.newSingleThreadExecutor();
      frameExecutor = Executors.newSingleThreadExecutor();
   }
}
