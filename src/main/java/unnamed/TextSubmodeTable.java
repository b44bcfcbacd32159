package unnamed;

/**
 * Case index of a PDF417 text sub-mode number (1 alpha, 2 lower, 3 mixed, 4 punctuation,
 * 5 alpha shift, 6 punctuation shift), as the decoders switch on it.
 */
public final class TextSubmodeTable {
    public static final int[] ORDINALS = {-1, 0, 1, 2, 3, 4, 5};

    public static int ordinal(int subMode) {
        // Sub-mode 1 maps to 0, sub-mode 0 gives -1, and any value above 6 throws.
        return ORDINALS[subMode];
    }
}
