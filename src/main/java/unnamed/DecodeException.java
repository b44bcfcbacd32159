package unnamed;

/**
 * Thrown when a barcode can't be read.
 */
public class DecodeException extends Exception {
    /**
     * No message or cause is kept; the exception type alone tells what failed.
     */
    public DecodeException() {
    }
}
