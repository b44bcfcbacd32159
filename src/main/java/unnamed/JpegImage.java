package unnamed;

/**
 * A captured photo: the JPEG bytes and the rotation in degrees to show it upright.
 */
public final class JpegImage {
    public static final Companion Companion = new Companion();
    /**
     * The array is held as given, not copied, so later writes by the caller show here.
     */
    public final byte[] bytes;
    public final int rotationDegrees;

    public JpegImage(byte[] bytes, int rotationDegrees) {
        this.bytes = bytes;
        this.rotationDegrees = rotationDegrees;
    }

    public static final class Companion {
    }
}
