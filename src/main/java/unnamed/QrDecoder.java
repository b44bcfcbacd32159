package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class attempts to decode a QR code from an image.
 */
public final class QrDecoder {

    /**
     * One decoder is built per instance and reused for every block of both decode attempts.
     */
    public final ReedSolomonDecoder reedSolomon;

    public QrDecoder() {
        reedSolomon = new ReedSolomonDecoder(GaloisField.qrCodeField);
    }

    /**
     * Decodes a QR code.
     *
     * @param image  image of QR code
     * @param hints  optional map describing how the image is to be decoded
     * @return result decoded from the QR code
     */
    public DecodeResult decode(BitMatrix image, Map<DecodeHintType, ?> hints) throws DecodeException {
        BitMatrixParser parser = new BitMatrixParser(image);
        DecodeFormatException doneDecodeFormatException = null;
        FormatException doneFormatException = null;
        // The first attempt reads the matrix as captured. Only the two format exceptions lead to
        // the mirrored retry; anything else propagates at once.
        try {
            return decodeBitStream(parser, hints);
        } catch (DecodeFormatException de) {
            doneDecodeFormatException = de;
        } catch (FormatException fe) {
            doneFormatException = fe;
        }
        try {
            // Retry with the matrix read mirrored
            parser.applyMask();
            // Cached version and format information are cleared so both are read again with
            // mirrored set.
            parser.version = null;
            parser.formatInfo = null;
            parser.mirrored = true;
            parser.readVersion();
            parser.readFormatInformation();
            // The matrix is mirrored only after version and format information have been read
            // again.
            parser.mirror();
            DecodeResult result = decodeBitStream(parser, hints);
            // produce a response to indicate the code was horizontally flipped
            result.mirrored = new BooleanFlag(true);
            return result;
        } catch (DecodeFormatException | FormatException e) {
            // throw first exception/error encountered
            DecodeException decodeEx = e;
            // The first attempt's exception wins over the retry's, because it came from the image
            // as captured.
            if (doneDecodeFormatException != null) {
                decodeEx = doneDecodeFormatException;
            } else if (doneFormatException != null) {
                decodeEx = doneFormatException;
            }
            throw decodeEx;
        }
    }

    /**
     * Reads the codewords, splits them into error-correction blocks, corrects each block and
     * parses the data segments. parser.bitMatrix is unmasked in place as a side effect.
     */
    public final DecodeResult decodeBitStream(BitMatrixParser parser, Map<DecodeHintType, ?> hints)
            throws DecodeFormatException, FormatException {

        Version version = parser.readVersion();

        // The error-correction level chooses the block layout at ecBlocksByLevel below.
        ErrorCorrectionLevel ecLevel = parser.readFormatInformation().errorLevel;

        FormatInformation formatInfo = parser.readFormatInformation();
        version = parser.readVersion();
        // Remove the data mask from the symbol
        DataMask dataMask = DataMask.values()[formatInfo.dataMask];
        BitMatrix bitMatrix = parser.bitMatrix;
        int dimension = bitMatrix.dimension;
        dataMask.unmaskBitMatrix(bitMatrix, dimension);
        // Mark the function patterns, which hold no data
        int functionPatternDimension =version.dimensionForVersion();
        BitMatrix functionPattern = new BitMatrix(functionPatternDimension, functionPatternDimension);

        // Top left finder pattern + separator + format
        functionPattern.setRegion(0, 0, 9, 9);
        // Top right finder pattern + separator + format
        functionPattern.setRegion(functionPatternDimension - 8, 0, 8, 9);
        // Bottom left finder pattern + separator + format
        functionPattern.setRegion(0, functionPatternDimension - 8, 9, 8);

        // Alignment patterns
        int max = version.alignmentPatternCenters.length;
        for (int x = 0; x < max; x++) {
            // Each alignment pattern is 5x5 around its center, so the region starts 2 before it. A
            // center of 6 gives start 4.
            int i = version.alignmentPatternCenters[x] - 2;
            for (int y = 0; y < max; y++) {
                // These three corners of the center grid would overlap the finder patterns.
                if ((x == 0 && (y == 0 || y == max - 1)) || (x == max - 1 && y == 0)) {
                    // No alignment patterns near the three finder paterns
                    continue;
                }
                functionPattern.setRegion(version.alignmentPatternCenters[y] - 2, i, 5, 5);
            }
        }

        // Vertical timing pattern
        functionPattern.setRegion(6, 9, 1, functionPatternDimension - 17);
        // Horizontal timing pattern
        functionPattern.setRegion(9, 6, functionPatternDimension - 17, 1);

        // Only versions 7 and up carry the two 6x3 version-information areas.
        if (version.versionNumber > 6) {
            // Version info, top right
            functionPattern.setRegion(functionPatternDimension - 11, 0, 3, 6);
            // Version info, bottom left
            functionPattern.setRegion(0, functionPatternDimension - 11, 6, 3);
        }

        // Construct a new data block
        int totalNumBytes = version.totalCodewords;
        byte[] codewords = new byte[totalNumBytes];
        int resultOffset = 0;

        // Read columns in pairs, from right to left
        boolean readingUp = true;
        int currentByte = 0;
        int bitsRead = 0;
        // Columns are read in pairs from the right edge. Skipping column 6 shifts the remaining
        // pairs so the last pair is columns 1 and 0.
        for (int x = dimension - 1; x > 0; x -= 2) {
            if (x == 6) {
                // Skip whole column with vertical alignment pattern-- saves time and makes the other
                // code proceed more cleanly
                x--;
            }
            // Read alternatingly from bottom to top then top to bottom
            for (int counter = 0; counter < dimension; counter++) {
                // The direction alternates after each column pair, giving the zigzag order.
                int y = readingUp ? dimension - 1 - counter : counter;
                for (int col = 0; col < 2; col++) {
                    // Ignore bits covered by the function pattern
                    if (!functionPattern.get(x - col, y)) {
                        // Read a bit
                        bitsRead++;
                        // Bits fill each codeword most significant first.
                        currentByte <<= 1;
                        if (bitMatrix.get(x - col, y)) {
                            currentByte |= 1;
                        }
                        // If we've made a whole byte, save it off
                        if (bitsRead == 8) {
                            codewords[resultOffset++] = (byte) currentByte;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            readingUp = !readingUp; // switch directions
        }

        // Any count other than totalCodewords means version or format information doesn't fit this
        // matrix. Leftover bits below a full byte are dropped.
        if (resultOffset != version.totalCodewords) {
            throw DecodeFormatException.getInstance();
        }

        if (totalNumBytes != version.totalCodewords) {
            throw new IllegalArgumentException();
        }
        // Indexing by ordinal requires ecBlocksByLevel to follow ErrorCorrectionLevel's order.
        Version.ErrorCorrectionBlocks ecBlocks = version.ecBlocksByLevel[ecLevel.ordinal()];

        // Count total number of blocks
        int totalBlocks = 0;
        Version.ErrorCorrectionBlock[] ecBlockArray = ecBlocks.ecBlocks;
        for (Version.ErrorCorrectionBlock ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.count;
        }
        DataBlock[] result = new DataBlock[totalBlocks];
        int numResultBlocks = 0;
        for (Version.ErrorCorrectionBlock ecBlock1 : ecBlockArray) {
            for (int i = 0; i < ecBlock1.count; i++) {
                int numDataCodewords = ecBlock1.dataCodewords;
                int numBlockCodewords = ecBlocks.ecCodewordsPerBlock + numDataCodewords;
                // Each block holds its group's data codewords plus the error-correction count
                // shared by every block.
                result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // All blocks have the same amount of data, except that the last n
        // (where n may be 0) have 1 more byte. Figure out where these start.
        int shorterBlocksTotalCodewords = result[0].codewords.length;
        int longerBlocksStartAt = result.length - 1;
        while (longerBlocksStartAt >= 0) {
            int numCodewords = result[longerBlocksStartAt].codewords.length;
            if (numCodewords == shorterBlocksTotalCodewords) {
                break;
            }
            longerBlocksStartAt--;
        }
        longerBlocksStartAt++;

        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.ecCodewordsPerBlock;
        // The last elements of result may be 1 element longer;
        // first fill out as many elements as all of them have
        int rawCodewordsOffset = 0;
        // Codewords are interleaved. Byte i of block 0, then byte i of block 1, and so on.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = codewords[rawCodewordsOffset++];
            }
        }
        // Fill out the last data block in the longer ones
        for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
            // Only the longer blocks take this extra data byte.
            result[j].codewords[shorterBlocksNumDataCodewords] = codewords[rawCodewordsOffset++];
        }
        // Now add in error correction blocks
        int maxLength = result[0].codewords.length;
        for (int i = shorterBlocksNumDataCodewords; i < maxLength; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                // Longer blocks have one more data byte, so their error-correction bytes sit one
                // position later.
                int iOffset = j < longerBlocksStartAt ? i : i + 1;
                result[j].codewords[iOffset] = codewords[rawCodewordsOffset++];
            }
        }

        // Count total number of data bytes
        int totalNumBytes1 = 0;
        for (DataBlock result1 : result) {
            totalNumBytes1 += result1.numDataCodewords;
        }
        byte[] resultBytes1 = new byte[totalNumBytes1];
        int resultOffset1 = 0;
        for (DataBlock dataBlock : result) {
            byte[] codewordBytes = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;

            // Reed-Solomon error correction
            int[] codewordsInts = new int[codewordBytes.length];
            for (int i = 0; i < codewordBytes.length; i++) {
                // Java bytes are signed. Masking gives 0..255 for the Galois-field decoder.
                codewordsInts[i] = codewordBytes[i] & 0xFF;
            }
            int numECCodewords = codewordBytes.length - numDataCodewords;
            try {
                // Corrects codewordsInts in place. Failure becomes FormatException, which lets
                // decode try the mirrored reading.
                reedSolomon.decode(codewordsInts, numECCodewords);
            } catch (ReedSolomonException e) {
                throw FormatException.getFormatInstance();
            }
            // Only the data part is copied back; error-correction bytes aren't needed beyond this
            // point.
            for (int i = 0; i < numDataCodewords; i++) {
                codewordBytes[i] = (byte) codewordsInts[i];
            }

            // Append the corrected data bytes of this block
            for(int i = 0; i < numDataCodewords; i++) {
                resultBytes1[resultOffset1++] = codewordBytes[i];
            }
        }

        final char[] SHIFT_JIS_CHARSET = DecodedBitStreamParser.alphanumericChars;
        Mode HANZI = Mode.HANZI;
        Mode FNC1_SECOND_POSITION = Mode.FNC1_SECOND_POSITION;
        Mode KANJI = Mode.KANJI;
        Mode ECI = Mode.ECI;
        Mode FNC1_FIRST_POSITION = Mode.FNC1_FIRST_POSITION;
        Mode BYTE = Mode.BYTE;
        Mode STRUCTURED_APPEND = Mode.STRUCTURED_APPEND;
        Mode ALPHANUMERIC = Mode.ALPHANUMERIC;
        Mode NUMERIC = Mode.NUMERIC;
        Mode TERMINATOR = Mode.TERMINATOR;

        // Segments are parsed from the corrected data bytes of all blocks, in block order.
        BitSource bits = new BitSource(resultBytes1);

        StringBuilder result1 = new StringBuilder(50);

        List<byte[]> byteSegments = new ArrayList<>(1);
        // Structured-append sequence and parity stay -1 unless that segment occurs.
        int symbolSequence = -1;
        Mode mode;
        int parityData = -1;
        try {
            boolean fc1InEffect = false;
            CharacterSetECI currentCharacterSetECI = null;
            do {
                // Fewer than 4 bits left ends parsing just like an explicit terminator.
                if (bits.available() < 4) {
                    // Not enough bits for a mode indicator
                    mode = Mode.TERMINATOR;
                } else {
                    // mode is encoded by 4 bits
                    int modeBits = bits.readBits(4);
                    switch (modeBits) {
                        case 0:
                            mode = TERMINATOR;
                            break;
                        case 1:
                            mode = NUMERIC;
                            break;
                        case 2:
                            mode = ALPHANUMERIC;
                            break;
                        case 3:
                            mode = STRUCTURED_APPEND;
                            break;
                        case 4:
                            mode = BYTE;
                            break;
                        case 5:
                            mode = FNC1_FIRST_POSITION;
                            break;
                        case 7:
                            mode = ECI;
                            break;
                        case 8:
                            mode = KANJI;
                            break;
                        case 9:
                            mode = FNC1_SECOND_POSITION;
                            break;
                        case 13:
                            mode = HANZI;
                            break;
                        default:
                            // Undefined mode values are caught below and reported as
                            // DecodeFormatException.
                            throw new IllegalArgumentException();
                    }
                }
                if (mode != Mode.TERMINATOR) {
                    if (mode == FNC1_FIRST_POSITION || mode == FNC1_SECOND_POSITION) {
                        // Once set, FNC1 stays in effect for every later alphanumeric segment.
                        fc1InEffect = true;
                    } else if (mode == Mode.STRUCTURED_APPEND) {
                        if (bits.available() < 16) {
                            throw DecodeFormatException.getInstance();
                        }
                        // not really supported; but sequence number and parity is added later to the result
                        symbolSequence = bits.readBits(8);
                        parityData = bits.readBits(8);
                    } else if (mode == ECI) {
                        // Count doesn't apply to ECI
                        int firstByte = bits.readBits(8);
                        int value;
                        // The leading bits give the ECI length. 0xxxxxxx is one byte, 10xxxxxx
                        // adds one byte, 110xxxxx adds two. First byte 0x81 and second byte 0x02
                        // give (1 << 8) | 2 = 258.
                        if ((firstByte & 0x80) == 0) {
                            // just one byte
                            value = firstByte & 0x7F;
                        } else if ((firstByte & 0xC0) == 0x80) {
                            // two bytes
                            int secondByte = bits.readBits(8);
                            value = ((firstByte & 0x3F) << 8) | secondByte;
                        } else if ((firstByte & 0xE0) == 0xC0) {
                            // three bytes
                            int secondThirdBytes = bits.readBits(16);
                            value = ((firstByte & 0x1F) << 16) | secondThirdBytes;
                        } else {
                            throw DecodeFormatException.getInstance();
                        }
                        // Unknown ECI values are rejected. The chosen charset applies to the byte
                        // segments that follow.
                        currentCharacterSetECI = CharacterSetECI.getCharacterSetECIByValue(value);
                        if (currentCharacterSetECI == null) {
                            throw DecodeFormatException.getInstance();
                        }
                    } else {
                        // First handle Hanzi mode which does not start with character count
                        if (mode == Mode.HANZI) {
                            //chinese mode contains a sub set indicator right after mode indicator
                            int subset = bits.readBits(4);
                            int countHanzi = bits.readBits(mode.getCharacterCountBits(version));
                            // Only subset 1 is decoded.
                            if (subset == 1) {
                                DecodedBitStreamParser.decodeHanziSegment(bits, result1, countHanzi);
                            }
                        } else {
                            // "Normal" QR code modes:
                            // How many characters will follow, encoded in this mode?
                            int count = bits.readBits(mode.getCharacterCountBits(version));
                            if (mode == NUMERIC) {
                                DecodedBitStreamParser.decodeNumericSegment(bits, result1, count);
                            } else if (mode == ALPHANUMERIC) {
                                DecodedBitStreamParser.decodeAlphanumericSegment(bits, result1, count, fc1InEffect);
                            } else if (mode == BYTE) {
                                DecodedBitStreamParser.decodeByteSegment(bits, result1, count, currentCharacterSetECI, byteSegments, hints);
                            } else if (mode == Mode.KANJI) {
                                DecodedBitStreamParser.decodeKanjiSegment(bits, result1, count);
                            } else {
                                throw DecodeFormatException.getInstance();
                            }
                        }
                    }
                }
            } while (mode != Mode.TERMINATOR);
        } catch (IllegalArgumentException ignored) {
            // IllegalArgumentException from the mode switch or the segment parsers is reported as
            // a format error.
            throw DecodeFormatException.getInstance();
        }
        // byteSegments is passed as null when no byte segment was read.
        return new DecodeResult(resultBytes1,
                result1.toString(),                        byteSegments.isEmpty() ? null : byteSegments,
                ecLevel.toString(), symbolSequence, parityData);
    }
}
