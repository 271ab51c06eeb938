/*
 * Plays the reader's end of a serial link in tests. The port's bytes arrive through write, which
 * buffers them until a whole 'M' frame is present, records that frame as hex in commands, and
 * moves the next queued reply into toPort, where fromReader hands it to the port. Replies must be
 * queued with reply or replyRaw before the command they answer is written; a command with nothing
 * queued gets no answer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The card reader at the far end of the serial line: answers each command frame with the next queued reply. */
final class FakeReader extends OutputStream {
    final List<String> commands = new ArrayList<>();
    private final Deque<byte[]> replies = new ArrayDeque<>();
    private final ByteArrayOutputStream partial = new ByteArrayOutputStream();
    /**
     * A concurrent queue, so the port may read on a different thread from the one writing
     * commands.
     */
    private final Queue<Byte> toPort = new ConcurrentLinkedQueue<>();

    final InputStream fromReader = new InputStream() {
        @Override
        public int read() {
            // Never blocks: an empty queue reads as -1 here and as 0 bytes from read(buf, off,
            // len).
            Byte b = toPort.poll();
            return b == null ? -1 : b & 0xFF;
        }

        @Override
        public int read(byte[] buf, int off, int len) {
            int n = 0;
            while (n < len && !toPort.isEmpty()) {
                buf[off + n++] = toPort.poll();
            }
            return n;
        }

        @Override
        public int available() {
            return toPort.size();
        }
    };

    FakeReader reply(int result, String hex) {
        replies.add(frame(result, hex));
        return this;
    }

    FakeReader replyRaw(byte[] frame) {
        replies.add(frame);
        return this;
    }

    static byte[] frame(int result, String hex) {
        byte[] data = HexUtil.hexToBytes(hex);
        // The length field counts the result byte and the data; for data CAFE, n is 3 and the
        // frame is 7 bytes: 4D 00 03, result, CA FE, check byte.
        int n = data.length + 1;
        byte[] frame = new byte[n + 4];
        frame[0] = 'M';
        frame[1] = (byte) (n >> 8);
        frame[2] = (byte) n;
        frame[3] = (byte) result;
        System.arraycopy(data, 0, frame, 4, data.length);
        frame[frame.length - 1] = ApduResponse.xor(frame, frame.length - 1);
        return frame;
    }

    @Override
    public void write(int b) {
        partial.write(b);
        byte[] f = partial.toByteArray();
        // A frame is complete once its size equals the length field plus 4 (the 'M', two length
        // bytes and the check byte); for 4D 00 03 21 F0 0A 95 that is at the seventh byte.
        if (f.length >= 3 && f.length == (((f[1] & 0xFF) << 8) | (f[2] & 0xFF)) + 4) {
            commands.add(HexUtil.bytesToHex(f));
            partial.reset();
            byte[] reply = replies.poll();
            if (reply != null) {
                for (byte x : reply) {
                    toPort.add(x);
                }
            }
        }
    }
}
