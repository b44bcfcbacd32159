/*
 * Picks the GS1 weight prefix by amount and removes the offset that the larger prefix implies. An
 * amount of 9999 gets "(3202)" and stays 9999, while 12345 gets "(3203)" and strips to 2345.
 */
package unnamed;

public final class RestrictedWeightPrefix extends AbstractWeightEncoder {
    public RestrictedWeightPrefix(Gs1Options weightPrefix) {
        super(weightPrefix);
    }

    @Override
    public void appendPrefix(StringBuilder weightPrefix, int orderAmount) {
        // 10000 is the boundary: amounts below it get (3202), and amounts at or above it get
        // (3203).
        if (orderAmount < 10000) {
            weightPrefix.append("(3202)");
        } else {
            weightPrefix.append("(3203)");
        }
    }

    @Override
    public int stripPrefixOffset(int aiQuotient) {
        int lastAmount;
        if (aiQuotient < 10000) {
            lastAmount = aiQuotient;
        } else {
            lastAmount = aiQuotient - 10000;
        }
        return lastAmount;
    }
}
