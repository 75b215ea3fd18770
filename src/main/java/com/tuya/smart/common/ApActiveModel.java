package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.model.IActiveModel;
import com.tuya.smart.android.hardware.intranet.bean.APConfigBean;
import com.tuya.smart.android.mvp.model.BaseModel;

public class ApActiveModel extends BaseModel implements IActiveModel {
    private APConfigBean apConfig;
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads without
     * locking.
     */
    private volatile String gwId;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16346, 16347, 16348, 16349, 16350, 16351, 16352, 16353});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * After construction apConfig and gwId are still null.
     */
    public ApActiveModel(Context context) {
        super(context);
    }

    public native String a();

    @Override
    public native void active();

    public native void b();

    @Override
    public native boolean isGWExists();

    @Override
    public native void onDestroy();

    @Override
    public native void setApConfig(APConfigBean apConfigBean);

    @Override
    public native void setGwId(String gwId);
}
