package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Looks for pattern candidates in an image by following a horizontal hit with a
 * vertical cross-check through its center.</p>
 */
public final class FinderPatternFinder {

    /**
     * Each field is fixed at construction; possibleCenters is the only state that grows between
     * calls.
     */
    public final UsingCustomRunnable image;
    public final List<FinderPattern> possibleCenters;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] stateCount;
    public final ResultPointCallback resultPointCallback;

    public FinderPatternFinder(UsingCustomRunnable image,
                               int startX,
                               int startY,
                               int width,
                               int height,
                               float moduleSize,
                               ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        // Scratch buffer overwritten by every crossCheckVertical call, so one finder must not be
        // used from two threads at once.
        this.stateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * end is the index just past the third run. Example: counts {2,3,2}, end 10 gives 10 - 2 - 1.5
     * = 6.5, the middle of the second run.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /**
     * @param stateCount counts of the three runs just read
     * @return true iff every count lies within half a module of the expected module size
     */
    public boolean foundPatternCross(int[] stateCount) {
        // Uses the module size given at construction, not one measured from the counts.
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            // The test is strict. With moduleSize 4, only counts 3, 4 and 5 pass, since |4 - c|
            // must stay below 2.
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>After a horizontal scan finds a potential pattern, this method
     * "cross-checks" by scanning down vertically through the center of the possible
     * pattern to see if the same proportion is detected.</p>
     *
     * @param startI     row where a pattern was detected
     * @param centerJ       center of the section that appears to cross a pattern
     * @return vertical center of the pattern, or {@link Float#NaN} if not found
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount,
                                     int originalStateCountTotal) {
        UsingCustomRunnable image = this.image;

        int maxI = image.height;
        int[] stateCount = this.stateCount;
        // Cleared first because the buffer keeps counts from the previous check.
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;

        // Start counting up from center
        int i = startI;
        // The start row itself is counted as part of the middle run.
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        // If already too many modules in this state or ran off the edge:
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        // Running off the top during the light run is accepted; only an overlong run fails.
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        // Now also count down from center
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        // i == maxI means the middle run touched the bottom edge.
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }

        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // The vertical total must be within 40% of the horizontal one. Example: horizontal total
        // 10 accepts vertical totals 7 to 13; 14 gives 20 >= 20 and fails.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }

        // i is now one past the lower light run, so centerFromEnd yields the middle of the
        // vertical middle run.
        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * <p>This is called when a horizontal scan finds a possible pattern. It will
     * check for a similar pattern vertically through the center of the possible pattern.</p>
     *
     * @param stateCount reading state module counts from horizontal scan
     * @param i row where the pattern may be found
     * @param j end of possible pattern in row
     * @return the combined estimate if a close earlier candidate was found, otherwise null
     */
    public final FinderPattern handlePossibleCenter(int[] stateCount, int i, int j) {
        // j is the column just past the pattern's third run in row i.
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);

        // Look for the pattern vertically
        float centerI =
                    crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            // Average of the three runs. Example: {3,4,2} gives 3.0.
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            for (FinderPattern center : possibleCenters) {
                // Look for about the same center and module size:
                if (Math.abs(centerI - center.y) <= estimatedModuleSize
                        && Math.abs(centerJ - center.x) <= estimatedModuleSize) {
                    float moduleSizeDiff = Math.abs(estimatedModuleSize - center.estimatedModuleSize);
                    // Sizes agree if they differ by at most one pixel or by no more than the
                    // earlier size.
                    if (moduleSizeDiff <= 1.0f || moduleSizeDiff <= center.estimatedModuleSize) {
                        // On a match the merged estimate is returned, but possibleCenters keeps
                        // the earlier entry unchanged.
                        return new FinderPattern((center.x + centerJ) / 2.0f,
                                (center.y + centerI) / 2.0f,
                                (center.estimatedModuleSize + estimatedModuleSize) / 2.0f);
                    }
                }
            }
            // Hadn't found this before; save it
            FinderPattern point = new FinderPattern(centerJ, centerI, estimatedModuleSize);
            // Only unmatched centers are stored and reported; this path, and a failed cross-check,
            // return null.
            possibleCenters.add(point);
            // The callback is optional.
            if (resultPointCallback != null) {
                resultPointCallback.onPossibleResultPoint(point);
            }
        }
        return null;
    }
}
