// Stand-in for the camera library's controller (Fotoapparat's Fotoapparat class, not served): runs
// the camera operations one after another on its executor against the stand-in device.
package unnamed;

import android.content.Context;

public class CameraController {
    public static final Object Companion = new Object();
    public final Context context;
    public final PreviewRenderer renderer;
    public final ScaleMode scaleType;
    public final Transform errorHandler;
    public final TaskExecutor executor;
    public final CameraLogger logger;
    public final DeviceManager device;

    /**
     * Bit 128 of defaults gives a new single-thread executor in place of the one passed.
     */
    public CameraController(Context context, PreviewRenderer renderer, Object focusView, SelectorFunction lensSelector,
                            ScaleMode scaleType, CameraConfiguration configuration, Transform errorHandler,
                            TaskExecutor executor, CameraLogger logger, int defaults) {
        this.context = context;
        this.renderer = renderer;
        this.scaleType = scaleType;
        this.errorHandler = errorHandler;
        this.executor = (defaults & 128) != 0 ? new TaskExecutor(null, 1) : executor;
        this.logger = logger;
        this.device = new DeviceManager(renderer, lensSelector, configuration);
    }

    public void switchTo(final SelectorFunction lensSelector, final CameraConfiguration configuration) {
        logger.log();
        executor.submit(new TaskExecutor.Operation<Object>(true, () -> {
            device.switchTo(lensSelector, configuration);
            return null;
        }));
    }

    public void stop() {
        logger.log();
        executor.submit(new TaskExecutor.Operation<Object>(false, () -> {
            device.stop();
            return null;
        }));
    }
}
