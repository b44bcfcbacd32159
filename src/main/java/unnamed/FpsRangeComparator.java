/*
 * Orders frame-rate ranges by their lower bound and breaks ties by the upper bound. For example,
 * 15..30 sorts before 15..60, and both sort before 24..30.
 */
package unnamed;

import java.util.Comparator;

public final class FpsRangeComparator implements Comparator {
    public static final FpsRangeComparator INSTANCE = new FpsRangeComparator();

    @Override
    public int compare(Object o1, Object o2) {
        FpsRange fpsRange1 = (FpsRange) o1;
        FpsRange fpsRange2 = (FpsRange) o2;
        Intrinsics.checkParameterIsNotNull(fpsRange1, "fpsRange1");
        Intrinsics.checkParameterIsNotNull(fpsRange2, "fpsRange2");
        int cmpLowerValue = Intrinsics.compare(fpsRange1.lower, fpsRange2.lower);
        return cmpLowerValue == 0 ? Intrinsics.compare(fpsRange1.upper, fpsRange2.upper) : cmpLowerValue;
    }
}
