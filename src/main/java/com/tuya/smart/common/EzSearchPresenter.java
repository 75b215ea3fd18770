package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * EZ-mode search presenter that also implements IConfig. Its entry points are start, cancel and
 * onDestroy, and messages arrive through handleMessage.
 */
public class EzSearchPresenter extends BasePresenter implements IConfig {
    private DevModel devModel;
    private EzConfigSearch configHelper;
    private DeviceFindSearch scanner;
    private GwSearchPresenter searchPresenter;
    private GatewayBindModel searchHelper;
    private Context context;
    private IConnectListener listener;
    private boolean running;

    static {
        fixHelper.fixfunc(new int[]{16086, 16087, 16088, 16089, 16090, 16091, 16092, 16093});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Reads the context, model and listener from the builder once. The builder itself is not kept.
     */
    public EzSearchPresenter(EZConfigBuilder builder) {
        this.context = builder.getContext();
        this.devModel = builder.getDevModel();
        this.listener = builder.getConnectListener();
    }

    @Override public native void start();

    private native void startConfig();

    public native void onIdsReceived(ArrayList<String> ids22);

    private native void onDeviceFound(String gwId2);

    @Override public native void cancel();

    @Override public native void onDestroy();

    @Override public native boolean handleMessage(Message message);
}
