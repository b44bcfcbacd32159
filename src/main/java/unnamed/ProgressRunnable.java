package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.File;

/**
 * Runs on a worker thread after a capture was saved: advances ScreenshotUtils.progress to 100,
 * posting each step to the progress bar through the handler, then shows the message followed by
 * the saved file's path as a toast.
 */
public class ProgressRunnable implements Runnable {
    public final Handler handler;
    public final ProgressBar progressBar;
    public final File file;
    public final Activity activity;
    public final String message;

    public ProgressRunnable(Handler handler, ProgressBar progressBar, File file, Activity activity, String message) {
        this.handler = handler;
        this.progressBar = progressBar;
        this.file = file;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // progress is static and not reset here: from 0 this takes ten steps, but a run starting
        // at 100 goes straight to the toast.
        while (ScreenshotUtils.progress < 100) {
            ScreenshotUtils.progress += 10;
            // A final copy per step, so each posted update shows its own value, not a later one.
            final int value = ScreenshotUtils.progress;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(value);
                }
            });
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Interrupted: stop without the toast; progress stays where it got to.
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppCrypto.showToast(message + file.getAbsolutePath(), activity);
            }
        });
    }
}
