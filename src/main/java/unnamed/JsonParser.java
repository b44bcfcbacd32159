package unnamed;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.util.List;
import java.util.Map;

/**
 * Parses JSON text into ParamMap objects and AccountList arrays.
 */
public class JsonParser extends JSONParser {
    public static final ContainerFactory CONTAINERS = new ContainerFactory() {
        @Override
        public Map createObjectContainer() {
            return new ParamMap();
        }

        @Override
        public List creatArrayContainer() {
            // The name is spelled as json-simple's ContainerFactory declares it; renaming it would
            // stop the override.
            return new AccountList();
        }
    };

    @Override
    public Object parse(String text) throws ParseException {
        // Every object and array in the text, nested ones included, comes back as ParamMap or
        // AccountList.
        return parse(text, CONTAINERS);
    }
}
