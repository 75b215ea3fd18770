/*
 * One-shot timer task of ApConfigTask, run TIME_OUT after start. It hands MSG_TIMEOUT to
 * handleMessage, which ignores it unless the time-out is still armed and no gateway has answered.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    ApConfigTask apConfigTask;

    static {
        fixHelper.fixfunc(new int[]{3117, 3118});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TimeoutTask(ApConfigTask apConfigTask) {
        this.apConfigTask = apConfigTask;
    }

    @Override
    public void run() {
        apConfigTask.handleMessage(Message.obtain(null, ApConfigTask.MSG_TIMEOUT));
    }
}
