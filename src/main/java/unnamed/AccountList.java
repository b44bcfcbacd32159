package unnamed;

import org.json.simple.JSONArray;

import java.util.List;

/**
 * A list in a reply, as parsed JSON.
 */
public class AccountList extends JSONArray {

    /**
     * Writes a list as JSON text with json-simple's static writer.
     */
    public static String serialize(List list) {
        return JSONArray.toJSONString(list);
    }
}
