package unnamed;

// It holds two constant arrays of empty strings.
public class StringConstants {
    public static final String[] singleBlankStrings = {""};
    public static final String[] blankStringTable = {   "",
                                                        "",
                                                        "",
                                                        "",
                                                        ""};
}
