package unnamed;

public class ResponseParser {
    public ParamMap response;

    public ResponseParser(String responseData) {
        response = new ParamMap();

        String tmp = ImageUtils.toSafeString(responseData);
        // Any parse failure, including a result that is not a ParamMap, leaves an empty map, so
        // response is never null.
        try {
            JsonTextParser gson = new JsonTextParser();
            response = (ParamMap) gson.parse(tmp);
        } catch (Exception ex) {
            ex.printStackTrace();
            response = new ParamMap();
        }
    }

    public String getResultMessage() {
        return ImageUtils.toSafeString(response.get("ResultMessage"));
    }
}
