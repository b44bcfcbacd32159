package unnamed;

/**
 * Camera settings: the selectors a configuration offers, and the screen's lens choice
 * (useAlternateLens picks the front lens instead of the back one).
 */
public class CameraSettings {
    public boolean useAlternateLens;

    /**
     * Each selector maps the values a camera offers to the one to use. In this class every getter
     * returns null.
     */
    public Transform<Iterable<? extends FlashMode>, FlashMode> getFlashMode() {
        return null;
    }

    public Transform<Iterable<? extends FocusMode>, FocusMode> getFocusMode() {
        return null;
    }

    public Transform<PreviewFrame, FrameCallbackResult> getFrameProcessor() {
        return null;
    }

    public Transform<Iterable<FpsRange>, FpsRange> getPreviewFpsRange() {
        return null;
    }

    public Transform<Iterable<Integer>, Integer> getSensorSensitivity() {
        return null;
    }

    public Transform<Iterable<PreviewSize>, PreviewSize> getPictureResolution() {
        return null;
    }

    public Transform<Iterable<PreviewSize>, PreviewSize> getPreviewResolution() {
        return null;
    }

    /**
     * Unlike the other selectors, exposure compensation is picked from the whole CameraInfo rather
     * than from a list of options.
     */
    public Transform<CameraInfo, Integer> getExposureCompensation() {
        return null;
    }
}
