/*
 * Decodes the five-digit extension that follows a UPC/EAN barcode on one scanned row. decodeRow
 * reads five digits with UPCEANReader.decodeDigit and records which digits used G patterns in a
 * five-bit mask. It takes the check digit whose CHECK_PATTERNS entry equals that mask and verifies
 * it against a weighted digit sum. It returns a Result with the digits, two points on the row and,
 * when parseable, a suggested price. The counters and StringBuilder are reused instance fields, so
 * one instance must not decode two rows at once.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class Ean5ExtensionDecoder {

    /**
     * The entry at index d is the L/G parity mask for check digit d, with bit 4 for the first
     * digit; 0x18 (11000) means digits one and two are G and the rest L.
     */
    public static final int[] CHECK_PATTERNS = {
        0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05
    };

    public final int[] counters = new int[4];
    public final StringBuilder result = new StringBuilder();

    public Result decodeRow(
        int rowNumber,
        BitArray row,
        int[] extensionStartRange)
        throws NotFoundException {
        // The shared buffers are reset because the instance is reused across rows.
        StringBuilder result = this.result;
        result.setLength(0);
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = extensionStartRange[1];

        int lgPatternFound = 0;

        // If the row ends early, fewer than five digits are appended, and the length check below
        // rejects the row.
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            // Values of 10 and above come from the G half of L_AND_G_PATTERNS, and % 10 yields the
            // digit either way.
            result.append((char) ('0' + bestMatch % 10));
            // rowOffset moves past the four bar and space widths just measured for this digit.
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Digit x sets bit 4 - x, so the first digit is the most significant bit of the
                // mask.
                lgPatternFound |= 1 << (4 - x);
            }
            if (x != 4) {
                // Between digits, this skips the separator: it goes to the next dark module and
                // then past that dark run to the next digit's start.
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }

        if (result.length() != 5) {
            throw NotFoundException.INSTANCE;
        }

        int checkDigit = -1;
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == CHECK_PATTERNS[d]) {
                checkDigit = d;
                break;
            }
        }
        if (checkDigit < 0) {
            throw NotFoundException.INSTANCE;
        }
        String resultString = result.toString();
        int length = resultString.length();
        int sum = 0;
        // This gives 9 times (d1 + d3) plus 3 times (d0 + d2 + d4). For "52495" that is 9*11 +
        // 3*14 = 141, so the check digit is 1 and the mask must equal 0x14.
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += resultString.charAt(i) - '0';
        }
        sum *= 3;
        for (int i = length - 1; i >= 0; i -= 2) {
            sum += resultString.charAt(i) - '0';
        }
        sum *= 3;
        if (sum % 10 != checkDigit) {
            throw NotFoundException.INSTANCE;
        }

        // A null map means no price could be derived, and then the Result has no metadata.
        Map<ResultMetadataType,Object> extensionData = parseExtensionString(result.toString());

        // The first point is the midpoint of the extension start range and the second is where
        // decoding stopped, both on rowNumber.
        ResultPoint[] resultPoints =
            {
                new ResultPoint((float) (extensionStartRange[0] + extensionStartRange[1]) / 2.0f, (float) rowNumber),
                new ResultPoint((float) rowOffset, (float) rowNumber)
            };
        Result extensionResult =
            new Result(result.toString(),
                null, 
                resultPoints,
                BarcodeFormat.UPC_EAN_EXTENSION);
        if (extensionData != null) {
            extensionResult.putAllMetadata(extensionData);
        }
        return extensionResult;
    }

    private static Map<ResultMetadataType,Object> parseExtensionString(String raw) {
        // decodeRow has already enforced five digits, so this guard only matters for other
        // callers.
        if (raw.length() != 5) {
            return null;
        }
        String value = parseExtension5String(raw);
        if (value == null) {
            return null;
        }
        Map<ResultMetadataType,Object> result = new EnumMap<>(ResultMetadataType.class);
        result.put(ResultMetadataType.SUGGESTED_PRICE, value);
        return result;
    }

    private static String parseExtension5String(String raw) {
        String currency;
        // The first digit picks the currency, and the other four are an amount in hundredths;
        // "51299" gives rawAmount 1299, units "12" and "$12.99".
        switch (raw.charAt(0)) {
            case '0':
                currency = "\u00a3";
                break;
            case '5':
                currency = "$";
                break;
            case '9':
                // Only "90000", "99991" and "99990" are special; any other 9xxxx falls through and
                // is formatted with no currency symbol.
                if ("90000".equals(raw)) {
                    // No suggested retail price
                    return null;
                }
                if ("99991".equals(raw)) {
                    return "0.00";
                }
                if ("99990".equals(raw)) {
                    return "Used";
                }
                // Otherwise falls through to no currency symbol
            default:
                currency = "";
                break;
        }
        int rawAmount = Integer.parseInt(raw.substring(1));
        String unitsString = String.valueOf(rawAmount / 100);
        int hundreds = rawAmount % 100;
        // Values below 10 go through RequestHelper.appendInt with a "0" prefix string, and larger
        // ones are used as they are.
        String hundredsString = hundreds < 10 ? RequestHelper.appendInt("0", hundreds) : String.valueOf(hundreds);
        return currency + unitsString + '.' + hundredsString;
    }

}
