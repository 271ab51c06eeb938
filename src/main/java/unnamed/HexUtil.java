package unnamed;

/** Hex and big-endian number conversions of the reader's frames. */
public class HexUtil {

    /** Upper-case hex, two characters a byte. */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return hex.toString();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The bytes as one unsigned big-endian number. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The shortest big-endian bytes of value: one byte below 256. */
    public static byte[] intToBytes(int value) {
        int n = 1;
        while (n < 4 && (value >>> (8 * n)) != 0) {
            n++;
        }
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = (byte) (value >>> (8 * (n - 1 - i)));
        }
        return bytes;
    }

    /** A two-byte big-endian length field. */
    public static byte[] lengthToBytes(int length) {
        return new byte[]{(byte) (length >> 8), (byte) length};
    }

    /** Hex with a space between bytes, for the log. */
    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes).replaceAll("(..)(?!$)", "$1 ");
    }
}
