/*
 * Carries a gateway online or offline event from ApConfigTask.onEventAsync onto its handler. It
 * wraps the event as MSG_UPDATE for handleMessage, which passes it to handleUpdate, where only
 * AP-mode gateways count.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;

class UpdateEventRunnable implements Runnable {
    ApConfigTask apConfigTask;
    HgwUpdateEventModel updateEvent;

    static {
        fixHelper.fixfunc(new int[]{4270, 4271});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    UpdateEventRunnable(ApConfigTask task, HgwUpdateEventModel eventModel) {
        this.apConfigTask = task;
        this.updateEvent = eventModel;
    }

    @Override
    public void run() {
        apConfigTask.handleMessage(Message.obtain(null, ApConfigTask.MSG_UPDATE, updateEvent));
    }
}
