/*
 * Forwards each IConnectListener callback from the EZ search helpers to the listener of its
 * EzConfigTask. The listener is looked up anew on every call through runningListenerOf, which
 * gives null once the task is cancelled or finished. Callbacks arriving after a run ends, such as
 * a late onActiveSuccess from the cloud search, are therefore dropped instead of reaching the app.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.link.IConnectListener;

class ConnectListener implements IConnectListener {
    EzConfigTask ezConfigTask;

    static {
        fixHelper.fixfunc(new int[]{26305, 26306, 26307, 26308, 26309, 26310, 26311, 26312});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConnectListener(EzConfigTask searchTask) {
        this.ezConfigTask = searchTask;
    }

    /**
     * Each method repeats this lookup and null check, and none keeps the listener between calls,
     * so the task's state at call time decides.
     */
    @Override public void onDeviceFind(String gwId) {
        IConnectListener listener = EzConfigTask.runningListenerOf(ezConfigTask);
        if (listener != null) {
            listener.onDeviceFind(gwId);
        }
    }

    @Override public void onDeviceBindSuccess(GwDevResp devResp) {
        IConnectListener listener = EzConfigTask.runningListenerOf(ezConfigTask);
        if (listener != null) {
            listener.onDeviceBindSuccess(devResp);
        }
    }

    @Override public void onActiveSuccess(GwDevResp devResp) {
        IConnectListener listener = EzConfigTask.runningListenerOf(ezConfigTask);
        if (listener != null) {
            listener.onActiveSuccess(devResp);
        }
    }

    @Override public void onActiveError(String msg, String errorCode) {
        IConnectListener listener = EzConfigTask.runningListenerOf(ezConfigTask);
        if (listener != null) {
            listener.onActiveError(msg, errorCode);
        }
    }

    @Override public void onWifiError(String errorCode) {
        IConnectListener listener = EzConfigTask.runningListenerOf(ezConfigTask);
        if (listener != null) {
            listener.onWifiError(errorCode);
        }
    }

    @Override public void onConfigStart() {
        IConnectListener listener = EzConfigTask.runningListenerOf(ezConfigTask);
        if (listener != null) {
            listener.onConfigStart();
        }
    }

    /**
     * cancel sends onConfigEnd to the listener directly, not through here, because by then
     * runningListenerOf gives null.
     */
    @Override public void onConfigEnd() {
        IConnectListener listener = EzConfigTask.runningListenerOf(ezConfigTask);
        if (listener != null) {
            listener.onConfigEnd();
        }
    }
}
