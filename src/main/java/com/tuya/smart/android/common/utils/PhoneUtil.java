/*
 * Reads the secure setting ANDROID_ID through the context's content resolver and turns a missing
 * value into an empty string, so callers never get null.
 */
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the phone.
 */
public class PhoneUtil {

    /**
     * The phone's Android id, which stays the same for this app on this phone; "" when there is
     * none.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
