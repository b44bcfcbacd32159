/*
 * Parses a server reply string into a ParamMap once, in the constructor, and offers string getters
 * over it. If parsing fails, or the result is not a ParamMap, the map is left empty. The getters
 * then return whatever ImageUtils.toSafeString gives for a missing value.
 */
package unnamed;

public class ResponseParser {
    public ParamMap response;

    public ResponseParser(String responseData) {
        // Set first so the field holds a map even before parsing starts.
        response = new ParamMap();

        String tmp = ImageUtils.toSafeString(responseData);
        try {
            JsonTextParser gson = new JsonTextParser();
            // A top-level value that is not an object fails this cast and lands in the catch as
            // well.
            response = (ParamMap) gson.parse(tmp);
        } catch (Exception ex) {
            ex.printStackTrace();
            response = new ParamMap();
        }
    }

    public String getResultMessage() {
        return ImageUtils.toSafeString(response.get("ResultMessage"));
    }

    public String getSessionId() {
        return ImageUtils.toSafeString(response.get("SessionId"));
    }

    /**
     * Independent of the parsed map; it only wraps toSafeString.
     */
    public String getText(Object value) {
        return ImageUtils.toSafeString(value);
    }

    /**
     * The Message held in the ResultMessage JSON, as ServerResponse reads it; "" when there is none.
     */
    public String getData() {
        try {
            ParamMap result = (ParamMap) new JsonTextParser().parse(getResultMessage());
            return ImageUtils.toSafeString(result.get("Message"));
        } catch (Exception ex) {
            return "";
        }
    }
}
