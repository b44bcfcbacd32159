package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {

    /**
     * The index of the list's last element, -1 when it is empty.
     */
    public static int ListSize(List<?> list) {
        // A list of three elements gives 2, and an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }
}
