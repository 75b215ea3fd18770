package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.tuya.smart.android.device.link.IBaseConnectListener;

/**
 * Base class for connect tasks that carry a timeout. Being abstract, it leaves any unimplemented
 * IBaseConnectListener methods to its subclasses.
 */
public abstract class BaseConnectTask implements IBaseConnectListener {
    private static final int CONFIG_OUT_OF_TIME = 1001;
    private static final String TAG = "BaseConnectggg";
    private Handler mHandler;
    /**
     * Measured in milliseconds, as passed to setTimeOut.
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

    public native void start();

    public native void onSuccess();

    public native void cancelTimeOutTip();

    @Override public native void onActiveError(String errorCode, String errorMsg);

    public native void onDestroy();

    public native void setTimeOut(long milliSecond);
}
