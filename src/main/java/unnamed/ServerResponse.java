/*
 * Parses a JSON server reply in up to three levels: the whole reply, the JSON text in its
 * ResultMessage, and the JSON text in that result's Message. Each level is stored in its own
 * ParamMap, and the getters read fields from these maps through ImageUtils.normalize. Lookups by
 * key try resultData first and fall back to messageData. Many getters are aliases that return
 * getStatus, getMessage or getType.
 */
package unnamed;

public class ServerResponse {
    //parsed response
    public ParamMap response = new ParamMap();
    //parsed ResultMessage of response
    public ParamMap resultData = new ParamMap();
    //parsed Message of resultData
    public ParamMap messageData = new ParamMap();

    public ServerResponse(String Response) {
        new ParamMap();
        new ParamMap();
        String accRespose = ImageUtils.normalize(Response);
        // Each nested parse sits in its own try, so a malformed ResultMessage or Message leaves
        // that map empty while the outer levels are kept.
        try {
            messageData = new ParamMap();
            JsonParser jsonParser = new JsonParser();
            response = (ParamMap) jsonParser.parse(accRespose);
            // Message is looked up only in resultData, so without a parsed ResultMessage,
            // messageData stays empty.
            if (response.containsKey("ResultMessage")) {
                String msgRespose = ImageUtils.normalize(response.get("ResultMessage"));
                try {
                    resultData = (ParamMap) jsonParser.parse(msgRespose);
                } catch (Exception E) {                    //ignore
                }
            }
            if (resultData.containsKey("Message")) {
                try {
                    String msgRespose = ImageUtils.normalize(resultData.get("Message"));
                    messageData = (ParamMap) jsonParser.parse(msgRespose);
                } catch (Exception E) {                    //ignore
                }
            }
        } catch (Exception e) {
            // If the outer parse or the cast to ParamMap fails, response is replaced by an empty
            // map, and getters that read response then find no keys.
            e.printStackTrace();
            response=new ParamMap();
        }
    }

    public String getReqRef() {
        return ImageUtils.normalize(response.get("ReqRef"));
    }

    /**
     * Both getStatusCodeP and getStatusCodeAlt read the statuscodep field of the outer reply.
     */
    public String getStatusCodeP() {
        return ImageUtils.normalize(response.get("statuscodep"));
    }

    public String getResultMessage() {
        return ImageUtils.normalize(response.get("ResultMessage"));
    }

    /**
     * Example: when resultData lacks "Type" and messageData holds "Type": "A", getValue("Type")
     * returns "A". When neither map has a non-empty value, or the lookup throws, the result is the
     * empty string.
     */
    public String getValue(String key) {
        String result;
        try {
            if (ImageUtils.normalize(resultData.get(key)).length() != 0)
                result = ImageUtils.normalize(resultData.get(key));
            else if (ImageUtils.normalize(messageData.get(key)).length() != 0)
                result = ImageUtils.normalize(messageData.get(key));
            else
                result = "";
        } catch (Exception e) {
            result = "";
        }
        return ImageUtils.normalize(result);
    }

    /**
     * Uses the same resultData-then-messageData lookup, then parses the text it finds as an
     * AccountList. Any exception while parsing or casting yields a new empty AccountList.
     */
    public AccountList getResultObject(String key) {
        AccountList result = null;
        try {
            String msgObj = "";
            msgObj = ImageUtils.normalize(resultData.get(key)).length() != 0 ? ImageUtils.normalize(resultData.get(key)) : ImageUtils.normalize(messageData.get(key)).length() != 0 ? ImageUtils.normalize(messageData.get(key)) : "";
            JsonParser jp = new JsonParser();
            result = (AccountList) jp.parse(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
            result = new AccountList();
        }
        return result;
    }

    /**
     * ErrorMessage is read from the outer reply, and getError returns the same value.
     */
    public String getErrorMessage() {
        return ImageUtils.normalize(response.get("ErrorMessage"));
    }

    /**
     * getMessage returns the raw Message text of the result level, not the parsed messageData map.
     */
    public String getMessage() {
        return ImageUtils.normalize(resultData.get("Message"));
    }

    /**
     * Status is read from the result level only. getCode, getResponseCode, getResultCode,
     * getStatusCode and getErrorCode all return it.
     */
    public String getStatus() {
        return ImageUtils.normalize(resultData.get("Status"));
    }

    public String getStatusCodeAlt() {
        return ImageUtils.normalize(response.get("statuscodep"));
    }

    // The reply's parts, under the names the screens read them by.
    public String getCode() {
        return getStatus();
    }

    public String getResponseCode() {
        return getStatus();
    }

    public String getResultCode() {
        return getStatus();
    }

    public String getStatusCode() {
        return getStatus();
    }

    public String getErrorCode() {
        return getStatus();
    }

    public String getData() {
        return getMessage();
    }

    public String getBody() {
        return getMessage();
    }

    public String getPayload() {
        return getMessage();
    }

    public String getResponseData() {
        return getMessage();
    }

    public String getResult() {
        return getMessage();
    }

    /**
     * Type goes through getValue, so it may come from either nested level; three aliases below
     * return it.
     */
    public String getType() {
        return getValue("Type");
    }

    public String getResponseType() {
        return getType();
    }

    public String getMessageType() {
        return getType();
    }

    public String getDialogType() {
        return getType();
    }

    public String getError() {
        return getErrorMessage();
    }

    public String getInternalMessage() {
        return getValue("InternalMessage");
    }

    public String getSignature() {
        return getValue("Signature");
    }

    public String getField(String key) {
        return getValue(key);
    }

    public AccountList getList(String key) {
        return getResultObject(key);
    }

    public AccountList getAccountList(String key) {
        return getResultObject(key);
    }
}
