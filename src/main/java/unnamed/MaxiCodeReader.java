/*
 * Reads a MaxiCode symbol, only when the PURE_BARCODE hint says the image holds just the symbol.
 * It finds the bounding box of dark pixels and samples it onto a 30 by 33 grid with odd rows
 * offset. It maps grid cells to 144 six-bit codewords through BIT_POSITIONS. MaxiCodeDecoder then
 * corrects the primary part, which holds the mode, and then the secondary part, whose size depends
 * on the mode. Modes 2 and 3 prepend three structured fields to the message, and modes 4 and 5
 * return the message alone. Any throwable is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements Reader {

  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) {
    try {
      // Without the hint the reader stops at once; it never searches for a symbol inside a larger
      // image.
      if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
        throw NotFoundException.INSTANCE;
      }

      BitMatrix matrix = image.getBlackMatrix();

      // bounding box of all set bits
      int left = matrix.width;
      // The extremes start inverted, so if no bit is set the box stays invalid and the empty case
      // below detects it.
      int top = matrix.height;
      int right = -1;
      int bottom = -1;
      for (int y = 0; y < matrix.height; y++) {
        // Each int holds 32 pixels of a row; bit i of word x32 is column x32 * 32 + i, so the low
        // bit is the leftmost.
        for (int x32 = 0; x32 < matrix.rowSize; x32++) {
          int rowSize = matrix.rowSize;
          int bits = matrix.bits[rowSize * y + x32];
          if (bits != 0) {
            if (y < top) {
              top = y;
            }
            if (y > bottom) {
              bottom = y;
            }
            int x = x32 << 5;
            if (x < left) {
              int bit;
              // This finds the lowest set bit: shifting left by 31 - bit gives zero while bits 0
              // to bit are clear. For 0b1000 the loop stops at 3, and the loop ends because bits
              // is nonzero.
              for (bit = 0; bits << 31 - bit == 0; bit++) {}
              if (x + bit < left) {
                left = x + bit;
              }
            }
            // The word is rescanned only if it could move the right edge; the loop finds the
            // highest set bit with an unsigned shift.
            if (x + 31 > right) {
              int bit;
              for (bit = 31; bits >>> bit == 0; bit--) {}
              if (x + bit > right) {
                right = x + bit;
              }
            }
          }
        }
      }

      int[] enclosingRectangle;
      if (right < left || bottom < top) {
        enclosingRectangle = null;
      } else {
        // Width and height count both edges, hence the + 1.
        enclosingRectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
      }
      if (enclosingRectangle == null) {
        throw NotFoundException.INSTANCE;
      }
      left = enclosingRectangle[0];
      top = enclosingRectangle[1];
      int width = enclosingRectangle[2];
      int height = enclosingRectangle[3];

      int MATRIX_WIDTH = 30;
      int MATRIX_HEIGHT = 33;
      // (30 + 31) / 32 is 1, so each grid row fits in a single int.
      int gridRowSize = (MATRIX_WIDTH + 31) / 32;

      // sample the symbol into a 30 x 33 grid; odd rows are shifted by half a module
      int[] grid = new int[gridRowSize * MATRIX_HEIGHT];
      for (int y = 0; y < MATRIX_HEIGHT; y++) {
        // This is the vertical centre of grid row y, about (y + 0.5) * height / 33; with height
        // 330, row 0 maps to top + 5 and row 1 to top + 15.
        int iy = (height / 2 + y * height) / MATRIX_HEIGHT + top;
        for (int x = 0; x < MATRIX_WIDTH; x++) {
          int ix = width / 2 + x * width;
          // Odd rows add half a module width; with width 300 and x = 0, even rows sample column
          // left + 5 and odd rows left + 10.
          if (matrix.get(((y & 1) * width / 2 + ix) / MATRIX_WIDTH + left, iy)) {
            int offset = x / 32 + y * gridRowSize;
            grid[offset] = 1 << (x & 0x1f) | grid[offset];
          }
        }
      }

      MaxiCodeDecoder decoder = this.decoder;
      // BIT_POSITIONS gives each cell's bit index across the 144 six-bit codewords, and a negative
      // value means the cell carries no bit.
      byte[] codewords = new byte[144];
      for (int y = 0; y < MATRIX_HEIGHT; y++) {
        int[] bitPositions = MaxiCodeBitMatrixParser.BIT_POSITIONS[y];
        for (int x = 0; x < MATRIX_WIDTH; x++) {
          int bit = bitPositions[x];
          if (bit >= 0 && ((grid[x / 32 + y * gridRowSize] >>> (x & 0x1f)) & 1) != 0) {
            int index = bit / 6;
            // bit / 6 picks the codeword and bit % 6 the position, with 0 as the top of six bits;
            // bit 13 sets mask 8 in codeword 2.
            codewords[index] = (byte) ((byte) (1 << 5 - bit % 6) | codewords[index]);
          }
        }
      }

      // The primary codewords are corrected first because the mode is read from the low four bits
      // of codeword 0.
      decoder.correctErrors(codewords, 0, 10, 10, 0);
      int mode = codewords[0] & 0xf;
      byte[] datawords;
      // Only modes 2 to 5 are accepted; the size of datawords is 10 primary data codewords plus 84
      // secondary ones, or 68 for mode 5.
      if (mode == 2 || mode == 3 || mode == 4) {
        decoder.correctErrors(codewords, 20, 84, 40, 1);
        decoder.correctErrors(codewords, 20, 84, 40, 2);
        datawords = new byte[94];
      } else if (mode == 5) {
        decoder.correctErrors(codewords, 20, 68, 56, 1);
        decoder.correctErrors(codewords, 20, 68, 56, 2);
        datawords = new byte[78];
      } else {
        throw FormatException.getFormatInstance();
      }
      // Codewords 10 to 19 are skipped, so datawords holds the primary data followed by the
      // secondary data from codeword 20 on.
      System.arraycopy(codewords, 0, datawords, 0, 10);
      System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

      StringBuilder builder = new StringBuilder(144);
      if (mode == 2 || mode == 3) {
        String firstField;
        if (mode == 2) {
          // The byte lists choose which data bits form each field; in mode 2 a numeric field is
          // zero-padded to a width read from another six-bit field.
          int number = MaxiCodeMessageParser.getInt(datawords,
              new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16,
                  17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
          // With width 5 and number 1234, the pattern "00000" gives "01234".
          firstField = new DecimalFormat("0000000000".substring(0,
              MaxiCodeMessageParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32})))
              .format(number);
        } else {
          // In mode 3 the first field is six characters, each indexed from CHARACTER_SETS[0] by
          // its own six-bit value.
          char[] chars = new char[6];
          String[] sets = MaxiCodeMessageParser.CHARACTER_SETS;
          chars[0] = sets[0].charAt(MaxiCodeMessageParser.getInt(datawords, new byte[]{39, 40, 41, 42, 31, 32}));
          chars[1] = sets[0].charAt(MaxiCodeMessageParser.getInt(datawords, new byte[]{33, 34, 35, 36, 25, 26}));
          chars[2] = sets[0].charAt(MaxiCodeMessageParser.getInt(datawords, new byte[]{27, 28, 29, 30, 19, 20}));
          chars[3] = sets[0].charAt(MaxiCodeMessageParser.getInt(datawords, new byte[]{21, 22, 23, 24, 13, 14}));
          chars[4] = sets[0].charAt(MaxiCodeMessageParser.getInt(datawords, new byte[]{15, 16, 17, 18, 7, 8}));
          chars[5] = sets[0].charAt(MaxiCodeMessageParser.getInt(datawords, new byte[]{9, 10, 11, 12, 1, 2}));
          firstField = String.valueOf(chars);
        }
        // Both fields are padded to three digits, so 7 becomes "007".
        NumberFormat threeDigits = new DecimalFormat("000");
        String secondField = threeDigits.format(
            MaxiCodeMessageParser.getInt(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
        String thirdField = threeDigits.format(
            MaxiCodeMessageParser.getInt(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
        builder.append(MaxiCodeMessageParser.getMessage(datawords, 10, 84));
        // Index 9 lies past the seven-character header plus the two characters after it, so the
        // fields go inside the header and not in front of it.
        if (builder.toString().startsWith("[)>\u001e01\u001d")) {
          builder.insert(9, firstField + "\u001d" + secondField + "\u001d" + thirdField + "\u001d");
        } else {
          builder.insert(0, firstField + "\u001d" + secondField + "\u001d" + thirdField + "\u001d");
        }
      } else if (mode == 4) {
        // Modes 4 and 5 decode the message from dataword 1 onward and have no structured fields.
        builder.append(MaxiCodeMessageParser.getMessage(datawords, 1, 93));
      } else if (mode == 5) {
        builder.append(MaxiCodeMessageParser.getMessage(datawords, 1, 77));
      }

      String text = builder.toString();
      String ecLevel = String.valueOf(mode);
      Result result = new Result(text, datawords, NO_POINTS, BarcodeFormat.MAXICODE);
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void reset() {
    // do nothing
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Type erasure removes this cast, so the original throwable is thrown without being wrapped;
    // the RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
