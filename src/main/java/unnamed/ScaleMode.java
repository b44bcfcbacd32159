package unnamed;

/**
 * How the camera preview fills its view.
 */
public enum ScaleMode {
    /**
     * The only mode: the preview fills the view and the overflow is cropped.
     */
    CenterCrop
}
