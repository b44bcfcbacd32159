/*
 * Decodes the middle of an EAN-8 row: four digits, then the middle guard, then four more digits.
 * Each digit is appended to result, and the method returns the row offset just past the last digit
 * read.
 */
package unnamed;

public final class EAN8Reader
  extends EanPatterns {

  public final int[] decodeMiddleCounters = new int[4];

  @Override
  public int decodeMiddle(Gs1Options row, int[] startRange, StringBuilder result)
      throws DecodeException {
    // The counters array is a reused instance field, so it is zeroed before each decode.
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.size;
    int rowOffset = startRange[1];

    // After each digit, rowOffset advances by the sum of the four counters that decodeDigit
    // leaves. The loop also stops once rowOffset reaches row.size, so fewer than four digits can
    // be appended.
    for (int x = 0; x < 4 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, EanPatterns.patternSet);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_G, new int[MIDDLE_G.length]);
    rowOffset = middleRange[1];

    for (int x = 0; x < 4 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, EanPatterns.patternSet);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    return rowOffset;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_8;
  }
}
