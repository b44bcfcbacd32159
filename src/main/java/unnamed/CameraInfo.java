package unnamed;

/**
 * What a camera offers; the JPEG quality and exposure selectors read it.
 */
public final class CameraInfo {
}
