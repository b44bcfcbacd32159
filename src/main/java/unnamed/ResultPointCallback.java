package unnamed;

/**
 * Told of each new candidate point while an image is scanned.
 */
public interface ResultPointCallback {
    /**
     * Receives a single candidate per call, as the scanner finds it.
     */
    void onPossibleResultPoint(FinderPattern point);
}
