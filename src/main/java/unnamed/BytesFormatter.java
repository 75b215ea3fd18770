/*
 * Formats bytes for logs: a hex dump, and a major.minor version from the second byte of a two-byte
 * array.
 */
package unnamed;

public class BytesFormatter {
    public static String toHexString(byte[] data) {
        String res = "";
        if ((data == null) || data.length == 0) {
            return res;
        }
        StringBuilder buf = new StringBuilder(data.length);
        for (byte b: data) {
            // Each byte becomes two upper-case hex digits and a space, so {0x0A, 0xFF} gives "0A
            // FF " with a trailing space.
            buf.append(String.format("%02X ", b));
        }
        return buf.toString();
    }

    public static String toVersionString(byte[] data) {
        String version = "";
        if (data == null || data.length != 2) {
            return version;
        }
        // The high nibble is the major and the low nibble the minor, so 0x12 gives "1.2"; data[0]
        // is ignored.
        version = String.valueOf((data[1] & 0xf0) >> 4) + "." +
                String.valueOf(data[1] & 0xf);
        return version;
    }
}
