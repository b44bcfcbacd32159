package unnamed;

/**
 * Thrown when photo bytes cannot be decoded to a bitmap.
 */
public final class ImageDecodeException extends RuntimeException {
}
