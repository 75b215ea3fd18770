/*
 * Provides a substring that clamps and wraps bounds outside the text instead of throwing.
 */
package com.tuya.smart.android.common.utils;

/**
 * Null-safe text helpers.
 */
public class StringUtils {

    /**
     * Like String.substring, but null gives null and the bounds are clamped to the text, so
     * ("abc", 1, 9) gives "bc" and ("abc", 5, 9) gives "". Negative bounds count from the end.
     */
    public static String substring(String text, int start, int end) {
        if (text == null) {
            return null;
        }
        int length = text.length();
        if (start < 0) {
            // Example: ("abc", -2, 3) makes start 1 and gives "bc", while a start of -9 becomes 0.
            start = Math.max(0, length + start);
        }
        if (end < 0) {
            end = Math.max(0, length + end);
        }
        if (end > length) {
            end = length;
        }
        // A start past the text, or at or above the clamped end, gives "" rather than an
        // exception.
        if (start >= end) {
            return "";
        }
        return text.substring(start, end);
    }
}
