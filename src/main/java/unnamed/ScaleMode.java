package unnamed;

/**
 * How the preview fills its view.
 */
public enum ScaleMode {
    CenterCrop
}
