package unnamed;

/**
 * Thrown when the photo bytes can't be decoded into a bitmap.
 */
public final class ImageDecodeException extends RuntimeException {
    /**
     * Carries no message or cause; the type alone tells what failed.
     */
    public ImageDecodeException() {
    }
}
