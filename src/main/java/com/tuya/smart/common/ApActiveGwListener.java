/*
 * Passes on the gateway id that NettyApTask reports once the device has taken both frames.
 * ApConfigHelper receives it as an MSG_GW_ACTIVE message, and the message goes straight to its
 * handleMessage instead of being queued, so it runs on the caller's thread.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.security.device.link.BaseECSearch;

class ApActiveGwListener implements BaseECSearch.ActiveGWListener {
    ApConfigHelper apConfigHelper;

    static {
        fixHelper.fixfunc(new int[]{16816, 16817});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ApActiveGwListener(ApConfigHelper apConfigHelper) {
        this.apConfigHelper = apConfigHelper;
    }

    @Override public void onGwActive(String gwId) {
        apConfigHelper.handleMessage(Message.obtain(null, ApConfigHelper.MSG_GW_ACTIVE, gwId));
    }
}
