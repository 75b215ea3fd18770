/*
 * Carries a gateway answer event from ApConfigTask.onEventAsync onto its handler. When run, it
 * wraps the event as an MSG_RESPONSE message and calls handleMessage directly, and handleMessage
 * passes it to handleResponse.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;

class ResponseEventRunnable implements Runnable {
    ApConfigTask apConfigTask;
    HgwResponseEventModel responseEvent;

    static {
        fixHelper.fixfunc(new int[]{4229, 4230});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ResponseEventRunnable(ApConfigTask task, HgwResponseEventModel eventModel) {
        this.apConfigTask = task;
        this.responseEvent = eventModel;
    }

    @Override
    public void run() {
        apConfigTask.handleMessage(Message.obtain(null, ApConfigTask.MSG_RESPONSE, responseEvent));
    }
}
