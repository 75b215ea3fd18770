package com.tuya.smart.android.common.business;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.ApiParams;

/**
 * Sends log text to the server (atop.online.debug.log).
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
    public void updateLog(String data, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_ATOP_ONLINE_DEBUG_LOG, "1.0");
        params.putPostData("log", data);
        // The session, when there is one, ties the log to the user.
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }
}
