package unnamed;

/**
 * Callback that receives a response body as a string.
 * <p>Implementers receive the reply under the name they override; each form hands on to the next,
 * so the one an implementer overrides is the one that runs.
 */
public interface ResponseListener {
    default void accept(String responseBody) { onResponse(responseBody); }
    default void onResponse(String responseBody) { onServerResponse(responseBody); }
    default void onServerResponse(String responseBody) { handleResponse(responseBody); }
    default void handleResponse(String responseBody) { onresponse(responseBody); }
    default void onresponse(String responseBody) { handleServerResponse(responseBody); }
    default void handleServerResponse(String responseBody) { }
}
