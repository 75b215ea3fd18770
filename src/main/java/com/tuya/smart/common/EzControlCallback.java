/*
 * Carries one gateway id from EzActiveGwListener back to its EzConfigTask. onSuccess posts an
 * ActiveRunnable to the main looper, and onError only logs, so the task never hears of a gateway
 * whose activation was not sent.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.model.IControlCallback;

class EzControlCallback implements IControlCallback {
    String gwId;
    EzActiveGwListener ezActiveGwListener;

    static {
        fixHelper.fixfunc(new int[]{20560, 20561, 20562});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzControlCallback(EzActiveGwListener activeGwListener, String gwId) {
        this.ezActiveGwListener = activeGwListener;
        this.gwId = gwId;
    }

    /**
     * Nothing is retried here and no listener is told; the code and text reach only the log.
     */
    @Override public void onError(String code, String error) {
        L.e("EzControlCallback", "activation of " + gwId + " not sent: " + code + " " + error);
    }

    @Override public void onSuccess() {
        // the task goes on with the gateway on the main thread
        new Handler(Looper.getMainLooper()).post(new ActiveRunnable(ezActiveGwListener.ezConfigTask, gwId));
    }
}
