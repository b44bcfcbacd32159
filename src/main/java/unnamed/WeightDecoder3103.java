/*
 * Writes only the (3103) prefix for a weight, ignoring the weight argument, and leaves lengths
 * unchanged.
 */
package unnamed;

public final class WeightDecoder3103 extends AbstractWeightEncoder {

    public WeightDecoder3103(Gs1Options buffer) {
        super(buffer);
    }

    @Override
    public void appendWeight(StringBuilder buf, int weight) {
        buf.append("(3103)"); //KG weight(net)
    }

    @Override
    public int adjustLength(int length) {
        return length;
    }
}
