package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.IConnectListener;

/**
 * Implements IConnectListener on behalf of one EzConfigTask, which is fixed when the listener is
 * constructed.
 */
class ConnectListener implements IConnectListener {
    EzConfigTask ezConfigTask;

    static {
        fixHelper.fixfunc(new int[]{26305, 26306, 26307, 26308, 26309, 26310, 26311, 26312});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The task reference is stored as given and is not checked for null.
     */
    ConnectListener(EzConfigTask searchTask) {
        this.ezConfigTask = searchTask;
    }

    @Override public native void onDeviceFind(String gwId);

    @Override public native void onDeviceBindSuccess(GwDevResp devResp);

    @Override public native void onActiveSuccess(GwDevResp devResp);

    @Override public native void onActiveError(String msg, String errorCode);

    @Override public native void onWifiError(String errorCode);

    @Override public native void onConfigStart();

    @Override public native void onConfigEnd();
}
