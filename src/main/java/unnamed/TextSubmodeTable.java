package unnamed;

/**
 * Maps a one-based sub-mode number to the zero-based case index that the switches on it use:
 * sub-mode 1 is case 0, sub-mode 2 case 1, and so on. A number outside the table gives -1.
 */
public class TextSubmodeTable {
    public static final int[] CASE_INDEX = {-1, 0, 1, 2, 3, 4, 5};

    public static int ordinal(int mode) {
        if (mode < 0 || mode >= CASE_INDEX.length) {
            return -1;
        }
        return CASE_INDEX[mode];
    }
}
