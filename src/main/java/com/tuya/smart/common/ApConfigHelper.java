package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.IApConnectListener;
import com.tuya.smart.android.device.link.IConfig;

/**
 * AP-mode configuration that drives a NettyApTask. The IConfig methods are its entry points, and
 * handler messages come back through handleMessage.
 */
public class ApConfigHelper implements Handler.Callback, IConfig {
    private volatile boolean ended;
    private String ssid;
    private APConfigBuilder apBuilder;
    private SafeHandler handler;
    private NettyApTask apTask;
    private GatewayBindModel searchHelper;
    private ActiveTokenBean tokenBean;
    private IApConnectListener listener;

    static {
        fixHelper.fixfunc(new int[]{15748, 15749, 15750, 15751, 15752});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ApConfigHelper(APConfigBuilder apConfigBuilder1) {
        this.apBuilder = apConfigBuilder1;
        this.ssid = apConfigBuilder1.getTargetSSID();
        // Throws ClassCastException if the builder's listener is not an IApConnectListener.
        this.listener = (IApConnectListener) apConfigBuilder1.getApConnectListener();
        this.handler = new SafeHandler(this);
        // The NettyApTask is given the same builder instance, so both objects read the SSID from
        // one source.
        this.apTask = new NettyApTask(apConfigBuilder1);
    }

    @Override public native void start();

    @Override public native void cancel();

    @Override public native void onDestroy();

    @Override public native boolean handleMessage(Message message);
}
