package unnamed;

public final class Base256Encoder implements unnamed.Encoder {

    @Override
    public void encode(EncoderContext encoderContext) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('\u0000'); //Initialize length

        while (encoderContext.hasMore()) {
            buffer.append(encoderContext.readChar());
            encoderContext.position++;
            int nextMode = ImageUtils.lookAhead(encoderContext.input, encoderContext.position, 5);
            if (nextMode != 5) {
                encoderContext.mode = 0; // return to ASCII, which writes the latch to the new mode
                break;
            }
        }

        int len = buffer.length() - 1;
        int diff = encoderContext.getCodewordCount() + len + 1;
        encoderContext.updateSymbolInfo(diff);
        boolean hasMoreSymbols = encoderContext.symbolInfo.dataCapacity - diff > 0;
        if (encoderContext.hasMore() || hasMoreSymbols) {
            if (len <= 249) {
                buffer.setCharAt(0, (char) len);
            } else if (len <= 1555) {
                buffer.setCharAt(0, (char) (249 + (len / 250)));
                buffer.insert(1, (char) (len % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + len);
            }
        }

        //Randomize each character by the current codeword position
        for (int i = 0, length = buffer.length(); i < length; i++) {
            char ch = buffer.charAt(i);
            int sum = 1 + (149 * (encoderContext.getCodewordCount() + 1) % 255) + ch;
            if (sum > 255) {
                sum -= 256;
            }
            ch = (char) sum;
            encoderContext.output.append(ch);
        }
    }

}
