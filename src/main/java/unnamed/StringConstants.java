package unnamed;

// It holds two constant arrays of empty strings.
public class StringConstants {
    public static final String[] singleBlankStrings = {""};
    public static final String[] blankStringTable = {   "",
                                                        "",
                                                        "",
                                                        "",
                                                        ""};

    // The table's content is absent from this source. Each page ships in its plainest working
    // form, 8192 zero chars, so every offset is 0 and every hidden string reads as "".
    public static final String[] indexTable = new String[]{
            new String(new char[1 << 13]),
            new String(new char[1 << 13])
    };

    // Each entry in indexTable is a pair of chars forming a 32-bit start offset; the string spans
    // from this entry's offset to the next one's, and each position maps through blankStringTable
    // to a character in singleBlankStrings.
    public static String decodeString(int index) {
        int start, length;
        int stringsCounterPage = index / (1 << 12);
        int stringsCounterIdx = index % (1 << 12);
        int nextStringsCounterPage = (index + 1) / (1 << 12);
        int nextStringsCounterIdx = (index + 1) % (1 << 12);
        String sPage = indexTable[stringsCounterPage];
        String sPageNext = indexTable[nextStringsCounterPage];
        start = (sPage.charAt(stringsCounterIdx * 2) & 0xffff) | ((sPage.charAt((stringsCounterIdx * 2) + 1) & 0xffff) << 16);
        length = ((sPageNext.charAt((nextStringsCounterIdx * 2)) & 0xffff) | (sPageNext.charAt((nextStringsCounterIdx * 2) + 1) << 16)) - start;

        char[] slice = new char[length];
        for(int i = 0; i < length;i++) {
            int ptrInTable = (start + i);
            int ptrPage = ptrInTable / (1 << 13);
            int ptrInPage = ptrInTable % (1 << 13);
            char ptrToTable = blankStringTable[ptrPage].charAt(ptrInPage);
            int ptrToTableInt = ptrToTable & 0xffff;
            int ptrToTablePage = ptrToTableInt / (1 << 13);
            int ptrToTableInPage = ptrToTableInt % (1 << 13);

            char c = singleBlankStrings[ptrToTablePage].charAt(ptrToTableInPage);
            slice[i] = c;
        }
        return new String(slice);
    }

    public static String get(int index) {
        return decodeString(index);
    }
}
