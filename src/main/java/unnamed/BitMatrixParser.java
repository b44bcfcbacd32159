/*
 * Reads the format and version fields of a square QR-style bit matrix and removes its data mask.
 * readFormatInformation and readVersion cache their results in fields, and applyMask does nothing
 * until format information has been read. The mirrored flag makes copyBit read each position with
 * its coordinates swapped, so the same readers work on a transposed symbol.
 */
package unnamed;

public final class BitMatrixParser {
    public final BitMatrix bitMatrix;
    public Version version;
    public FormatInformation formatInfo;
    public boolean mirrored;
    public BitMatrixParser(BitMatrix bitMatrix) throws DecodeFormatException {
        int dimension = bitMatrix.height;
        // Accepts only sides of at least 21 that are one more than a multiple of four, such as 21,
        // 25 or 29.
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw DecodeFormatException.getInstance();
        }
        this.bitMatrix = bitMatrix;
    }
    public FormatInformation readFormatInformation() throws DecodeFormatException {
        if (formatInfo != null) {
            return formatInfo;
        }

        // Read top-left format info bits
        int formatInfoBits1 = 0;
        // Bits are shifted in one at a time, so the first bit read ends up most significant. This
        // pass collects 6 + 3 + 6 = 15 bits near the origin corner.
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = copyBit(i, 8, formatInfoBits1);
        }
        // .. and skip a bit in the timing pattern ...
        formatInfoBits1 = copyBit(7, 8, formatInfoBits1);
        formatInfoBits1 = copyBit(8, 8, formatInfoBits1);
        formatInfoBits1 = copyBit(8, 7, formatInfoBits1);
        // .. and skip a bit in the timing pattern ...
        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = copyBit(8, j, formatInfoBits1);
        }

        // Read the top-right/bottom-left pattern
        int dimension = bitMatrix.height;
        // The second copy takes 7 bits with first coordinate 8 counting down from dimension - 1,
        // then 8 bits with second coordinate 8, again 15 in all.
        int formatInfoBits2 = 0;
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = copyBit(8, j, formatInfoBits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = copyBit(i, 8, formatInfoBits2);
        }

        formatInfo = FormatInformation.decode(formatInfoBits1, formatInfoBits2);
        if (formatInfo != null) {
            return formatInfo;
        }
        // Try again with the format mask applied to both readings
        formatInfo = FormatInformation.decode(formatInfoBits1 ^ 0x5412, formatInfoBits2 ^ 0x5412);
        if (formatInfo != null) {
            return formatInfo;
        }
        throw DecodeFormatException.getInstance();
    }
    public Version readVersion() throws DecodeFormatException {
        if (version != null) {
            return version;
        }

        int dimension = bitMatrix.height;

        // For a side of 45, (45 - 17) / 4 gives 7 and the version block is read. For 41 it gives
        // 6, and that number is returned directly without being cached.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.forNumber(provisionalVersion);
        }

        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        int ijMin = dimension - 11;
        // Collects 18 bits, six values of j by three of i, and accepts the result only if its
        // dimension matches the matrix.
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= ijMin; i--) {
                versionBits = copyBit(i, j, versionBits);
            }
        }

        Version theParsedVersion = Version.fromBits(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            version = theParsedVersion;
            return version;
        }

        // Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = copyBit(i, j, versionBits);
            }
        }

        theParsedVersion = Version.fromBits(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            version = theParsedVersion;
            return version;
        }
        throw DecodeFormatException.getInstance();
    }
    public final int copyBit(int i, int j, int versionBits) {
        boolean bit = mirrored ? bitMatrix.get(j, i) : bitMatrix.get(i, j);
        // Appends the bit at (i, j) as the new lowest bit of the accumulator.
        return bit ? versionBits << 1 | 0x1 : versionBits << 1;
    }
    // Transposes the matrix across its main diagonal
    public void mirror() {
        for (int x = 0; x < bitMatrix.width; x++) {
            for (int y = x + 1; y < bitMatrix.height; y++) {
                // Starting y at x + 1 visits each off-diagonal pair once. Only differing pairs are
                // flipped, which swaps their values.
                if (bitMatrix.get(x, y) != bitMatrix.get(y, x)) {
                    bitMatrix.flip(y, x);
                    bitMatrix.flip(x, y);
                }
            }
        }
    }
    public void applyMask() {
        if (formatInfo == null) {
            return; // No information about the QR Code yet
        }
        // The decoded dataMask value indexes DataMask.values(), so it must lie within that enum's
        // range.
        DataMask dataMask = DataMask.values()[formatInfo.dataMask];
        int dimension = bitMatrix.height;
        dataMask.unmask(bitMatrix, dimension);
    }
}
