/*
 * Parses version text as a float and compares it with a threshold. The methods without "Last" ask
 * whether the version reaches the threshold (>=), and the "Last" ones ask whether it passes it
 * (>). All of them share parseVersion, so null, empty or non-numeric text makes every check false.
 * Also holds helpers for coordinates and the app's language.
 */
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Version checks on gateway and protocol versions ("3.1", "2.1": a number with one dot), and a
 * few small helpers of the device code.
 */
public class TuyaUtil {

    /**
     * True when the gateway version reaches the given one: such a gateway sends its frames in the
     * versioned format. Text that is not a version gives false.
     */
    public static boolean checkHgwVersion(String version, float target) {
        Float value = parseVersion(version);
        // Example: "3.1" against 3.1 is true here but false in checkHgwLastVersion, which needs a
        // strictly greater value.
        return value != null && value >= target;
    }

    /**
     * True when the protocol version of a frame reaches the given one. Text that is not a version
     * gives false.
     */
    public static boolean checkPvVersion(String version, float target) {
        Float value = parseVersion(version);
        return value != null && value >= target;
    }

    /**
     * True when the gateway is newer than the newest version this app knows; the app then needs
     * an update.
     */
    public static boolean checkHgwLastVersion(String version, float lastVersion) {
        Float value = parseVersion(version);
        return value != null && value > lastVersion;
    }

    /**
     * True when the gateway speaks a newer protocol than the newest one this app knows.
     */
    public static boolean checkPvLastVersion(Object version, float lastVersion) {
        // The value is turned into text first, so the number 2.2 and the string "2.2" are read
        // alike, and null gives false.
        Float value = parseVersion(version == null ? null : String.valueOf(version));
        return value != null && value > lastVersion;
    }

    public static long absoluteValue(long value) {
        // Long.MIN_VALUE has no positive counterpart, so Math.abs returns it unchanged.
        return Math.abs(value);
    }

    /**
     * True when the latitude or the longitude is set (not empty and not zero).
     */
    public static boolean hasLatOrLon(Object lat, Object lon) {
        return isSetCoordinate(lat) || isSetCoordinate(lon);
    }

    /**
     * True when the app's language is Chinese.
     */
    public static boolean isZh(Context context) {
        // Without a context, the JVM's default locale is used.
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().locale;
        return locale != null && "zh".equalsIgnoreCase(locale.getLanguage());
    }

    private static boolean isSetCoordinate(Object value) {
        if (value == null) {
            return false;
        }
        // Any object is read through its text form. So "0", "0.0" and 0d all count as unset, as do
        // blank text and text that is not a number.
        String text = String.valueOf(value).trim();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            return Double.parseDouble(text) != 0d;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Float parseVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        try {
            return Float.parseFloat(version.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
