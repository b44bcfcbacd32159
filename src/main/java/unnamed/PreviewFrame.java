package unnamed;

/**
 * One preview frame: its size, its image bytes and its rotation.
 */
public final class PreviewFrame {
    public final PreviewSize size;
    public final byte[] image;
    public final int rotation;

    public PreviewFrame(PreviewSize size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }
}
