package unnamed;

/**
 * Locator entry read from one parsed result map; type tells a branch from an ATM.
 */
public class BranchInfo {
    public String type;

    public void parse(ParamMap map) {
        // Each parse overwrites type with the normalized "type" entry of the map.
        type = ImageUtils.normalize(map.get("type"));
    }
}
