/*
 * Builds a decoded string from a bit row: the GTIN digits, then "(392", a number read from the two
 * bits at position 48 and ")", then the field text decoded from bit 50 on.
 */
package unnamed;

public final class Ai392Decoder extends FieldDecoderBase {
  public Ai392Decoder(BitRow information) {
    super(information);
  }

  @Override
  public String getDescription() {
    // Rows shorter than 48 bits fail at once.
    if (information.size < 48) {
      throw DecodeFailure.INSTANCE;
    }
    StringBuilder buff = new StringBuilder();
    appendGtin(buff, 8);
    int n = generalDecoder.extractNumber(48, 2);
    buff.append("(392").append(n).append(')');
    return buff.append(generalDecoder.decodeField(50, null).text).toString();
  }
}
