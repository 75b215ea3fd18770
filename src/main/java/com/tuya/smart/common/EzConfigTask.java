package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.security.device.connect.MultiEZSearchNew;

/**
 * Runs EZ-mode configuration behind the IConfig calls start, cancel and onDestroy. Several
 * listener classes in this package each keep a reference to one instance.
 */
public class EzConfigTask implements IConfig {
    private Context context;
    private IConnectListener connectListener;
    private DevModel devModel;
    private GwSearchPresenter searchPresenter;
    private DeviceFindSearch scanHelper;
    private MultiEZSearchNew multiSearcher;
    /**
     * These flags are volatile, so a value written on one thread is seen by other threads without
     * a lock.
     */
    private volatile boolean cancelled;
    private volatile boolean finished;
    private Thread worker;

    static {
        fixHelper.fixfunc(new int[]{15179, 15180, 15181, 15182, 15183, 15184});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Reads the context, listener and model from the builder once. The builder itself is not kept.
     */
    public EzConfigTask(EZConfigBuilder builder) {
        this.context = builder.getContext();
        this.connectListener = builder.getConnectListener();
        this.devModel = builder.getDevModel();
    }

    @Override public native void start();

    private native void startSearch();

    @Override public native void cancel();

    @Override public native void onDestroy();

    private native void onDeviceFound(String gwId);
}
