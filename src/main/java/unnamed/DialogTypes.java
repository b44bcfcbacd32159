package unnamed;

/**
 * Names of the MessageDialog button actions that the code spells out.
 */
public class DialogTypes {
    /**
     * The values must stay equal to the action names MessageDialog uses.
     */
    public static final String close = "close";
    public static final String exit = "exit";
    public static final String openUri = "openUri";
}
