package unnamed;

/**
 * Callback that receives a response body as a string.
 */
public interface ResponseListener {
    void accept(String responseBody);
}
