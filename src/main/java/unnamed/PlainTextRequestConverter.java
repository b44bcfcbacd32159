/*
 * Retrofit converter that turns any value into a request body from its String.valueOf text, so
 * null becomes the text "null". The text is encoded with the media type's charset. If that charset
 * is missing or unknown, it falls back to UTF-8 and appends "; charset=utf-8" to the type, and it
 * drops the type if that fails to parse. The shared MEDIA_TYPE names UTF-8, so normally the body
 * is UTF-8 text/plain.
 */
package unnamed;

import java.nio.charset.Charset;

import okhttp3.internal.Util;
import retrofit2.Converter;

public final class PlainTextRequestConverter<T> implements Converter {
    public static final PlainTextRequestConverter<Object> INSTANCE = new PlainTextRequestConverter<>();
    public static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override public Object convert(Object value) {
        MediaType mediaType = MEDIA_TYPE;
        String text = String.valueOf(value);
        Charset charset = Util.UTF_8;
        if (mediaType != null) {
            try {
                String charsetName = mediaType.charset;
                if (charsetName != null) {
                    charset = Charset.forName(charsetName);
                } else {
                    charset = null;
                }
            } catch (IllegalArgumentException e) {
                charset = null;
            }
            if (charset == null) {
                charset = Util.UTF_8;
                String withCharset = mediaType + "; charset=utf-8";
                mediaType = null;
                try {
                    mediaType = MediaType.get(withCharset);
                } catch (IllegalArgumentException e) {
                    // leave the media type unset
                }
            }
        }
        return RequestBody.create(mediaType, text.getBytes(charset));
    }
}
