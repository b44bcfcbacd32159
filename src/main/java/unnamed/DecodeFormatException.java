package unnamed;

/**
 * Thrown when a barcode was found but its content doesn't follow the format's rules.
 */
public final class DecodeFormatException extends DecodeException {

    /**
     * Returns a new instance on every call; no instance is shared.
     */
    public static DecodeFormatException getFormatInstance() {
        return new DecodeFormatException();
    }
}
