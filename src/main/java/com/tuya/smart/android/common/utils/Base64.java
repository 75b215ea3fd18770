/*
 * Wraps android.util.Base64 with NO_WRAP, so encoded output has no line breaks. A null input comes
 * back as null in both directions.
 */
package com.tuya.smart.android.common.utils;

/**
 * Standard Base64 (RFC 4648, padded, no line breaks) on byte arrays.
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        // Example: the two bytes of "Ma" encode to "TWE=", where the padding fills the last group
        // of four characters.
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException on text that is not Base64.
     */
    public static byte[] decodeBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
    }
}
