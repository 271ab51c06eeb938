package unnamed;

/**
 * One reply of the reader, framed as ApduCommand: 'M', a two-byte length n, then n bytes (the
 * result code, 0 success and 8 failure, then the data), then the XOR check byte. An empty frame
 * means no reply came in time.
 */
public class ApduResponse {
    private final byte[] frame;

    public ApduResponse(byte[] frame) {
        this.frame = frame;
    }

    /** A complete frame: the 'M' head, a length that matches and a check byte that matches. */
    public boolean isValid() {
        return frame.length >= 5 && frame[0] == 'M'
                && HexUtil.bytesToInt(new byte[]{frame[1], frame[2]}) + 4 == frame.length
                && xor(frame, frame.length - 1) == frame[frame.length - 1];
    }

    public int result() {
        return frame.length > 3 ? frame[3] & 0xFF : -1;
    }

    public int dataLength() {
        return Math.max(0, frame.length - 5);
    }

    /** len bytes of the data from offset. */
    public byte[] getBytes(int offset, int len) {
        byte[] bytes = new byte[len];
        System.arraycopy(frame, 4 + offset, bytes, 0, len);
        return bytes;
    }

    /** The data byte at offset, unsigned. */
    public int getByte(int offset) {
        return frame[4 + offset] & 0xFF;
    }

    public byte[] getRawBytes() {
        return frame;
    }

    static byte xor(byte[] bytes, int count) {
        byte check = 0;
        for (int i = 0; i < count; i++) {
            check ^= bytes[i];
        }
        return check;
    }
}
