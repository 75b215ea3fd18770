package com.tuya.smart.android.common.business;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;

/**
 * Sends log text to the server; the call itself has a native body.
 */
public class CommonBusiness extends Business {

    /**
     * API name used for the log upload request.
     */
    private static String API_ATOP_ONLINE_DEBUG_LOG = "atop.online.debug.log";

    static {
        fixHelper.fixfunc(new int[]{1152, 1153});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Result arrives through the listener as a Boolean.
     */
    public native void updateLog(String data, ResultListener<Boolean> listener);
}
