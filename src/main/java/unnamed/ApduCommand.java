package unnamed;

/**
 * One command to the reader. On the wire: 'M', a two-byte length n, then n bytes (command code,
 * sub-code, timeout in seconds, data), then a check byte, the XOR of every byte before it.
 */
public class ApduCommand {
    private final byte[] frame;

    public ApduCommand(int cmd, int sub, int timeout) {
        this(cmd, sub, timeout, new byte[0]);
    }

    public ApduCommand(int cmd, int sub, int timeout, byte[] data) {
        int n = 3 + data.length;
        frame = new byte[n + 4];
        frame[0] = 'M';
        frame[1] = (byte) (n >> 8);
        frame[2] = (byte) n;
        frame[3] = (byte) cmd;
        frame[4] = (byte) sub;
        frame[5] = (byte) timeout;
        System.arraycopy(data, 0, frame, 6, data.length);
        frame[frame.length - 1] = ApduResponse.xor(frame, frame.length - 1);
    }

    public byte[] getBytes() {
        return frame;
    }
}
