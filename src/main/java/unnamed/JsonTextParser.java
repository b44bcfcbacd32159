package unnamed;

/**
 * The reply parser under the name ResponseParser uses.
 */
public class JsonTextParser extends JsonParser {
}
