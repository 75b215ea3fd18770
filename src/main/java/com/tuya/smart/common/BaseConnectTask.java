/*
 * Gives configuration tasks a time limit. start arms a one-shot message on a main-looper handler.
 * If that message fires before onSuccess or onActiveError clears it, TimeOutHandler calls
 * onTimeOut, which reports an active error with code 1001. Subclasses end a run through onSuccess
 * or onActiveError, and both disarm the time-out.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.link.IBaseConnectListener;

public abstract class BaseConnectTask implements IBaseConnectListener {
    /**
     * TimeOutHandler compares against the literal 1001, so the two values must stay equal.
     */
    private static final int CONFIG_OUT_OF_TIME = 1001;
    /**
     * Time a configuration may take when setTimeOut was not called, in milliseconds.
     */
    private static final long DEFAULT_TIME_OUT = 100000L;
    private static final String TAG = "BaseConnectggg";
    private Handler mHandler;
    /**
     * Stays 0 until setTimeOut is called, and only start reads it, so a change applies from the
     * next start.
     */
    private long mTimeOut;

    static {
        fixHelper.fixfunc(new int[]{15871, 15872, 15873, 15874, 15875, 15876, 15877});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public BaseConnectTask() {
    }

    /**
     * The time-out, handed to TimeOutHandler: the run ends as an active error.
     */
    void onTimeOut() {
        onActiveError(String.valueOf(CONFIG_OUT_OF_TIME), "config out of time");
    }

    public void start() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), new TimeOutHandler(this));
        }
        // Removing first makes a repeated start restart the countdown instead of adding a second
        // one. Example: setTimeOut(30000) then start fires at 30 s; with any value of 0 or below,
        // including the initial 0, it fires at 100 s.
        mHandler.removeMessages(CONFIG_OUT_OF_TIME);
        // -1 (not set) gives the default time a configuration may take
        mHandler.sendEmptyMessageDelayed(CONFIG_OUT_OF_TIME, mTimeOut > 0 ? mTimeOut : DEFAULT_TIME_OUT);
        L.d(TAG, "start, time out in " + (mTimeOut > 0 ? mTimeOut : DEFAULT_TIME_OUT) + " ms");
    }

    public void onSuccess() {
        L.d(TAG, "success");
        cancelTimeOutTip();
    }

    public void cancelTimeOutTip() {
        if (mHandler != null) {
            mHandler.removeMessages(CONFIG_OUT_OF_TIME);
        }
    }

    @Override public void onActiveError(String errorCode, String errorMsg) {
        L.e(TAG, "active error " + errorCode + ": " + errorMsg);
        cancelTimeOutTip();
    }

    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Cleared so that a start after onDestroy builds a fresh handler.
            mHandler = null;
        }
    }

    public void setTimeOut(long milliSecond) {
        mTimeOut = milliSecond;
    }
}
