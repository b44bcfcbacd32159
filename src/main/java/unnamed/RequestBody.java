package unnamed;

/**
 * A request body of fixed bytes, built by OkHttp.
 */
public final class RequestBody {
    public final okhttp3.RequestBody body;

    public RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    /**
     * A null content type sends the body without one.
     */
    public static RequestBody create(MediaType contentType, byte[] content) {
        // The wrapper's mediaType is unwrapped here; content goes out as given, with no charset
        // applied.
        return new RequestBody(okhttp3.RequestBody.create(contentType != null ? contentType.mediaType : null, content));
    }
}
