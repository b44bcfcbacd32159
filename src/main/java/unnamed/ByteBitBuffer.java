/*
 * Fixed-size buffer holding one byte per bit, 1 or 0; appendBits writes count copies at position
 * and throws once capacity is passed.
 */
package unnamed;

public final class ByteBitBuffer {
    public final byte[] bytes;
    public int position;

    public ByteBitBuffer(int i) {
        bytes = new byte[i];
        position = 0;
    }

    public void appendBits(boolean b, int count) {
        for (int i = 0; i < count; i++) {
            int pos = position++;
            bytes[pos] = (byte) (b ? 1 : 0);
        }
    }
}
