/*
 * bytesToHexString emits two digits per byte from the DIGITS table, and hexStringToBytes reads the
 * pairs back with Character.digit. checkHexString tests only the digits, so an odd-length text
 * passes it yet fails in hexStringToBytes.
 */
package com.tuya.smart.android.common.utils;

/**
 * Hex text to bytes and back. Output is lower case; input may be either case.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends a negative byte, and & 0x0f keeps one nibble: 0xAB (-85)
            // gives index 10, 'a', then 11, 'b'.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * "0a1b" gives {0x0a, 0x1b}. A null text gives null; an odd length or a non-hex digit throws
     * IllegalArgumentException.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit accepts both letter cases, and also some non-ASCII digits and
            // fullwidth letters whose value is below 16.
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            // Example: "ff" gives 15 << 4 | 15 = 255, which the cast stores as -1.
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    /**
     * True when the text is not empty and holds hex digits only.
     */
    public static boolean checkHexString(String hex) {
        if (hex == null || hex.isEmpty()) {
            return false;
        }
        for (int i = 0; i < hex.length(); i++) {
            // Same digit test as in hexStringToBytes, but the length parity is not checked.
            if (Character.digit(hex.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
