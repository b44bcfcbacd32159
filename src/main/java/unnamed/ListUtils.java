package unnamed;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {
    /**
     * The last index of the list (size - 1).
     */
    public static int ListSize(List list) {
        return list.size() - 1;
    }
}
