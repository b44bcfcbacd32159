package unnamed;

/**
 * A picture or preview size in pixels.
 */
public final class PreviewSize {
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Pixel count, e.g. 1920 x 1080 gives 2073600; the int product overflows past about 2.1
     * billion.
     */
    public int area() {
        return width * height;
    }
}
