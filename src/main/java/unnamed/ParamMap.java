package unnamed;

import org.json.simple.JSONObject;

import java.util.Map;

/**
 * A request or reply map that writes itself as JSON text. Screens turn their maps into the body
 * they send under several names; each is the same JSON text.
 */
public class ParamMap<K, V> extends JSONObject {

    /**
     * Every name below delegates here, so all yield identical JSON text; toQueryString also gives
     * JSON, not a URL-encoded query.
     */
    public static String encode(Map map) {
        return JSONObject.toJSONString(map);
    }

    public static String serialize(Map map) {
        return encode(map);
    }

    public static String toEncodedString(Map map) {
        return encode(map);
    }

    public static String toJson(Map map) {
        return encode(map);
    }

    public static String toJsonString(Map map) {
        return encode(map);
    }

    public static String toPayload(Map map) {
        return encode(map);
    }

    public static String toQueryString(Map map) {
        return encode(map);
    }

    public static String toRequestString(Map map) {
        return encode(map);
    }
}
