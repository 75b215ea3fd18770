package com.tuya.smart.android.hardware.intranet.api.request;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IRequest;

/**
 * Every field is public, so callers can read or set them without the native getters and setters.
 */
public class HRequest implements IRequest {
    public String uid;
    public long t;
    public int type;
    public String data;
    public String gwId;
    public String devId;

    static {
        // A static initializer runs once at class load, so this call happens before any instance
        // exists or any native method runs.
        fixHelper.fixfunc(new int[]{3918, 3919, 3920, 3921, 3922, 3923, 3924, 3925, 3926, 3927, 3928, 3929, 3930});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native String getUid();

    public native void setUid(String uid);

    public native long getT();

    public native void setT(long t);

    public native int getType();

    public native void setType(int type);

    public native String getData();

    public native void setData(String data);

    public native String getGwId();

    public native void setGwId(String gwId);

    public native String getDevId();

    public native void setDevId(String devId);
}
