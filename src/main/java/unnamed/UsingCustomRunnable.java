package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * The black-and-white image the pattern finder scans: a view of a zxing BitMatrix.
 */
public final class UsingCustomRunnable {
    public final BitMatrix matrix;
    public final int height;

    public UsingCustomRunnable(BitMatrix matrix) {
        this.matrix = matrix;
        // The height is read once here, while get always reads through to the matrix passed in.
        this.height = matrix.getHeight();
    }

    /**
     * True when the module at column x, row y is black.
     */
    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
