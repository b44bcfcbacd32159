package unnamed;

import java.math.BigInteger;
import java.nio.charset.Charset;

/**
 * <p>This class contains the methods for decoding the PDF417 codewords.</p>
 */
public final class Pdf417TextDecoder {

  public static final char[] punctuationChars = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'".toCharArray();
  public static final char[] mixedChars = "0123456789&\r\t,:#-.$/+%*=^".toCharArray();

  public static final Charset latin1Charset = Charset.forName("ISO-8859-1");

  /**
   * Powers of 900, used to turn base 900 codewords into a decimal number.
   */
  public static final BigInteger[] base900Powers = new BigInteger[16];

  static {
    // Holds 900^0 through 900^15, so one call can convert at most 16 codewords.
    base900Powers[0] = BigInteger.ONE;
    BigInteger nineHundred = BigInteger.valueOf(900);
    base900Powers[1] = nineHundred;
    for (int i = 2; i < base900Powers.length; i++) {
      base900Powers[i] = base900Powers[i - 1].multiply(nineHundred);
    }
  }

  /**
   * Converts the first codewords of the array from base 900 to a decimal string.
   * The decimal value must start with a leading '1', which is removed.
   *
   * @param codewords The base 900 codewords.
   * @param count     The number of codewords to convert.
   * @return          The decimal digits without the leading '1'.
   * @throws DecodeFormatException if the value does not start with '1'
   */
  public static String decodeBase900toBase10(int[] codewords, int count) throws DecodeFormatException {
    // Codeword i is weighted by 900^(count-i-1); count above 16 throws
    // ArrayIndexOutOfBoundsException. Example: {2, 100} gives 2*900+100 = 1900, returned as "900".
    // {1, 5} gives 905 and fails the leading '1' check, as does count 0, which gives "0".
    BigInteger value = BigInteger.ZERO;
    for (int i = 0; i < count; i++) {
      value = value.add(base900Powers[count - i - 1].multiply(BigInteger.valueOf(codewords[i])));
    }
    String digits = value.toString();
    if (digits.charAt(0) != '1') {
      throw DecodeFormatException.getFormatInstance();
    }
    return digits.substring(1);
  }

  /**
   * Decodes a run of text compaction codewords.
   *
   * @param codewords   The array of codewords; element 0 holds the number of codewords in use.
   * @param codeIndex   The current index into the codeword array.
   * @param result      The decoded data is appended to the result.
   * @return            The next index into the codeword array.
   */
  public static int decodeText(int[] codewords, int codeIndex, StringBuilder result) {
    // Each codeword below 900 yields two values, so twice the remaining codeword count is always
    // enough room.
    int[] textCompactionData = new int[(codewords[0] - codeIndex) << 1];
    int[] byteCompactionData = new int[(codewords[0] - codeIndex) << 1];
    int index = 0;
    boolean end = false;
    while ((codeIndex < codewords[0])&& !end) {
      int code =  codewords[codeIndex++];
      // A codeword below 900 packs two sub-mode values as high*30+low, e.g. 452 gives 15 and 2.
      if (code < 900) {
        textCompactionData[index] = code / 30;
        textCompactionData[index + 1] = code % 30;
        index += 2;
      } else {
        // Codewords of 900 or above that are not listed here are dropped without output.
        switch (code) {
          case 900:
            textCompactionData[index++] = 900;
            break;
          // Stepping back makes the returned index point at the ending codeword rather than past
          // it.
          case 901:
          case 902:
          case 922:
          case 923:
          case 924:
          case 928:
            // these codewords end the text run and are left for the caller
            codeIndex--;
            end = true;
            break;
          case 913:
            // the following codeword is taken as a single character value
            textCompactionData[index] = 913;
            // The shifted value is stored at the same index as its 913 marker in
            // textCompactionData.
            byteCompactionData[index] = codewords[codeIndex++];
            index++;
            break;
        }
      }
    }
    decodeTextCompaction(textCompactionData, byteCompactionData, index, result);
    return codeIndex;
  }

  /**
   * Turns the collected sub-mode values into characters.
   * Sub-modes are held as ints and mapped to a case index by TextSubmodeTable.
   *
   * @param textCompactionData The text compaction data.
   * @param byteCompactionData The single character values for the shifted positions.
   * @param length             The size of the text compaction and byte compaction data.
   * @param result             The decoded data is appended to the result.
   */
  private static void decodeTextCompaction(int[] textCompactionData,
                                           int[] byteCompactionData,
                                           int length,
                                           StringBuilder result) {
    // Decoding starts in sub-mode 1. The switch below is on TextSubmodeTable's index for the
    // sub-mode, not on the sub-mode number itself.
    int subMode = 1;
    int priorToShiftMode = 1;
    int i = 0;
    while (i < length) {
      int subModeCh = textCompactionData[i];
      // ch stays 0 for mode changes and 913 values, so nothing extra is appended for them below.
      char ch = 0;
      switch (TextSubmodeTable.ordinal(subMode)) {
        case 0:
          if (subModeCh < 26) {
            ch = (char) ('A' + subModeCh);
          } else {
            switch (subModeCh) {
              case 26:
                ch = ' ';
                break;
              case 27:
                subMode = 2;
                break;
              case 28:
                subMode = 3;
                break;
              case 29:
                priorToShiftMode = subMode;
                subMode = 6;
                break;
              case 913:
                // The shifted value is appended right away; ch is still 0 here.
                result.append((char) byteCompactionData[i]);
                break;
              // 900 resets to the starting sub-mode in the middle of a run.
              case 900:
                subMode = 1;
                break;
            }
          }
          break;
        case 1:
          if (subModeCh < 26) {
            ch = (char) ('a' + subModeCh);
          } else {
            switch (subModeCh) {
              case 26:
                ch = ' ';
                break;
              case 27:
                priorToShiftMode = subMode;
                subMode = 5;
                break;
              case 28:
                subMode = 3;
                break;
              case 29:
                priorToShiftMode = subMode;
                subMode = 6;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
              case 900:
                subMode = 1;
                break;
            }
          }
          break;
        case 2:
          if (subModeCh < 25) {
            // mixedChars has 25 entries, so values 0 to 24 index it directly.
            ch = mixedChars[subModeCh];
          } else {
            switch (subModeCh) {
              case 25:
                subMode = 4;
                break;
              case 26:
                ch = ' ';
                break;
              case 27:
                subMode = 2;
                break;
              case 28:
                subMode = 1;
                break;
              case 29:
                priorToShiftMode = subMode;
                subMode = 6;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
              case 900:
                subMode = 1;
                break;
            }
          }
          break;
        case 3:
          if (subModeCh < 29) {
            // punctuationChars has 29 entries, covering values 0 to 28.
            ch = punctuationChars[subModeCh];
          } else {
            switch (subModeCh) {
              case 29:
                // 29 returns to sub-mode 1, not to the mode that was active before this one.
                subMode = 1;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
              case 900:
                subMode = 1;
                break;
            }
          }
          break;
        case 4:
          // a shift only lasts for one character
          subMode = priorToShiftMode;
          // Only letters and space print in this shift. A latch code here has no effect, because
          // the previous mode was already restored.
          if (subModeCh < 26) {
            ch = (char) ('A' + subModeCh);
          } else {
            switch (subModeCh) {
              case 26:
                ch = ' ';
                break;
              case 900:
                subMode = 1;
                break;
            }
          }
          break;
        case 5:
          // a shift only lasts for one character
          subMode = priorToShiftMode;
          if (subModeCh < 29) {
            ch = punctuationChars[subModeCh];
          } else {
            switch (subModeCh) {
              case 29:
                subMode = 1;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
              case 900:
                subMode = 1;
                break;
            }
          }
          break;
      }
      if (ch != 0) {
        result.append(ch);
      }
      i++;
    }
  }
}
