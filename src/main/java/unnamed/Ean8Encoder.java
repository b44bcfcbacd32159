/*
 * Turns an eight-digit string into the 67-module bar pattern of an EAN-8 barcode. The start guard,
 * four left digits, the middle guard, four right digits and the end guard are written side by side
 * into one boolean array.
 */
package unnamed;

import java.util.Map;

/**
 * <p>Implements encoding of the EAN-8 format.</p>
 */
public final class Ean8Encoder extends OneDimensionalWriter {

  @Override
  public BitMatrix encode(String contents,
                                 BarcodeFormat format,
                                 int width,
                                 int height,
                                 Map<EncodeHintType, ?> hints) {
    // Any other format is rejected here, so the parent encoder only receives EAN_8 requests from
    // this class.
    if (format != BarcodeFormat.EAN_8) {
      throw new IllegalArgumentException("Can only encode EAN_8, but got " + format);
    }

    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeContents(String contents) {
    // Only the length is checked, so a non-digit character makes Integer.parseInt throw
    // NumberFormatException further down.
    if (contents.length() != 8) {
      throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + contents.length());
    }

    // The EAN-8 layout is 3 + 4×7 + 5 + 4×7 + 3 = 67 modules.
    boolean[] result = new boolean[67];
    int pos = 0;

    // pos advances by the value that appendPattern returns, so each pattern starts where the
    // previous one ended.
    pos += UpcEanEncoding.appendPattern(result, pos, UpcEanPatterns.START_END_PATTERN, true);

    int i = 0;
    for (int idx = 0; idx <= 3; idx++) {
      i = Integer.parseInt(contents.substring(idx, idx+1));
      pos += UpcEanEncoding.appendPattern(result, pos, UpcEanPatterns.L_PATTERNS[i], false);
    }

    pos += UpcEanEncoding.appendPattern(result, pos, UpcEanPatterns.MIDDLE_PATTERN, false);

    // The right-hand digits reuse L_PATTERNS but pass true where the left half passed false. For
    // example, "12345670" puts 1, 2, 3 and 4 on the left and 5, 6, 7 and 0 on the right.
    for (int idx = 4; idx <= 7; idx++) {
      i = Integer.parseInt(contents.substring(idx, idx+1));
      pos += UpcEanEncoding.appendPattern(result, pos, UpcEanPatterns.L_PATTERNS[i], true);
    }
    pos += UpcEanEncoding.appendPattern(result, pos, UpcEanPatterns.START_END_PATTERN, true);

    return result;
  }
}
