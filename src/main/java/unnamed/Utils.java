package unnamed;

public class Utils {
    // Library-fragment helpers
    public static StringBuilder builderOf(String start) {
        return new StringBuilder().append(start);
    }
}
