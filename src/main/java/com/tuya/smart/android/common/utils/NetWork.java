/*
 * Delegates to NetworkUtil, so callers of either class get the same answer.
 */
package com.tuya.smart.android.common.utils;

import android.content.Context;

/**
 * Older entry to {@link NetworkUtil#getNetConnType(Context)}.
 */
public class NetWork {

    /**
     * "wifi", "gprs" or "none".
     */
    public static String getNetConnType(Context context) {
        return NetworkUtil.getNetConnType(context);
    }
}
