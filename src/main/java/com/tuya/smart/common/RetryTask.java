/*
 * Timer task that ApConfigTask schedules every RETRY_PERIOD. On the timer's thread it hands
 * MSG_RETRY to handleMessage, which moves it to the main thread and re-sends AP_CONFIG if that is
 * still needed.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

import java.util.TimerTask;

class RetryTask extends TimerTask {
    ApConfigTask apConfigTask;

    static {
        fixHelper.fixfunc(new int[]{3357, 3358});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RetryTask(ApConfigTask apConfigTask) {
        this.apConfigTask = apConfigTask;
    }

    @Override
    public void run() {
        apConfigTask.handleMessage(Message.obtain(null, ApConfigTask.MSG_RETRY));
    }
}
