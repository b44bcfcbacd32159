package unnamed;

/**
 * A captured photo: its JPEG bytes and how far it is rotated.
 */
public final class JpegImage {
    public static final Object Companion = new Object();
    public final byte[] bytes;
    public final int rotationDegrees;

    public JpegImage(byte[] bytes, int rotationDegrees) {
        this.bytes = bytes;
        this.rotationDegrees = rotationDegrees;
    }
}
