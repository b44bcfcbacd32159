/*
 * Formats values as tab-indented lines that use the platform line separator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class StringFormatUtil {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final String formatLines(Set<? extends Object> set) {
        Intrinsics.f(set, "receiver$0");
        StringBuilder sb = new StringBuilder();
        // The list is presized from the set's size before the elements are added.
        Collection arrayList = new ArrayList(ImageUtils.collectionSizeOrDefault(set, 10));
        for (Object element : set) {
            StringBuilder lineBuilder = new StringBuilder();
            lineBuilder.append(LINE_SEPARATOR);
            lineBuilder.append("\t\t");
            lineBuilder.append(element);
            arrayList.add(lineBuilder.toString());
        }
        // Appending the list uses its toString, so the output is bracketed and comma-separated;
        // for example, {a, b} gives "[" + sep + "\t\ta, " + sep + "\t\tb]" + sep.
        sb.append(arrayList);
        sb.append(LINE_SEPARATOR);
        return sb.toString();
    }

    public static final String indentLine(Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append("\t\t");
        sb.append(obj);
        // Here the separator ends the line, whereas in formatLines it starts each element.
        sb.append(LINE_SEPARATOR);
        return sb.toString();
    }
}
