/*
 * Turns integers and strings into the byte arrays written as data point values: ints as four
 * big-endian bytes, strings as ASCII or UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Byte encodings of data point values sent to BLE devices.
 */
public class StringCodec {

    /**
     * Looked up once. Both are standard charsets that every Java platform provides.
     */
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Four bytes, big-endian: 258 gives {0x00, 0x00, 0x01, 0x02}.
     */
    public static byte[] encodeInt(int value) {
        // Negative values keep their two's complement bits, so -1 gives four 0xFF bytes.
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }

    /**
     * The characters as ASCII bytes, one per character ("ab" gives {0x61, 0x62}); a character
     * outside ASCII becomes '?'.
     */
    public static byte[] encodeString(String value) {
        return value.getBytes(ASCII);
    }

    /**
     * The text as UTF-8 bytes.
     */
    public static byte[] toBytes(String value) {
        // Unlike encodeString, characters outside ASCII take two to four bytes each, so the array
        // can be longer than the string.
        return value.getBytes(UTF8);
    }
}
