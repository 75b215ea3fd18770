/*
 * Callback of BaseConnectTask's main-looper handler. The 1001 message, which must match
 * BaseConnectTask's CONFIG_OUT_OF_TIME, calls onTimeOut. Any other code returns false, so
 * Handler's own handleMessage gets it.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class TimeOutHandler implements Handler.Callback {
    BaseConnectTask baseConnectTask;

    static {
        fixHelper.fixfunc(new int[]{22344, 22345});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TimeOutHandler(BaseConnectTask baseConnectTask2) {
        this.baseConnectTask = baseConnectTask2;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1001) {
            baseConnectTask.onTimeOut();
            return true;
        }
        return false;
    }
}
