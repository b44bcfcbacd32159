package unnamed;

import java.nio.charset.Charset;

/**
 * A Content-Type value, parsed by OkHttp. charset is the name of its charset, or null when the
 * value names none or one this runtime doesn't know.
 */
public final class MediaType {
    public final okhttp3.MediaType mediaType;
    /**
     * Only the name is kept; Charset.name() gives the canonical form, so "utf-8" becomes "UTF-8".
     */
    public final String charset;

    public MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
        Charset known = mediaType.charset();
        this.charset = known != null ? known.name() : null;
    }

    /**
     * Throws IllegalArgumentException when the value is not a well-formed media type.
     */
    public static MediaType get(String string) {
        return new MediaType(okhttp3.MediaType.get(string));
    }

    @Override
    public String toString() {
        // The text as OkHttp holds it, not rebuilt from charset.
        return mediaType.toString();
    }
}
