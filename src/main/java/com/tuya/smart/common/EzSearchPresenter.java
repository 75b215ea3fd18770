package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.FindDeviceBean;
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
     * The settings of the run (network, password, token), handed to the EZ broadcast at start.
     */
    private EZConfigBuilder builder;

    /** Gateway ids seen activated: obj is an ArrayList of String. */
    private static final int MSG_IDS = 1;

    /**
     * Reads the context, model and listener from the builder once, and keeps the builder for the
     * broadcast.
     */
    public EzSearchPresenter(EZConfigBuilder builder) {
        this.builder = builder;
        this.context = builder.getContext();
        this.devModel = builder.getDevModel();
        this.listener = builder.getConnectListener();
    }

    @Override public void start() {
        running = true;
        if (listener != null) {
            listener.onConfigStart();
        }
        startConfig();
    }

    private void startConfig() {
        // the device is looked for on the LAN (old protocol) and through the token in the cloud
        scanner = new DeviceFindSearch(context);
        scanner.setActiveGWListener(new EzSearchGwListener(this));
        scanner.a();
        configHelper = new EzConfigSearch(context, listener);
        configHelper.setActiveGWListener(new EzPresenterGwListener(this));
        configHelper.a(builder);
        configHelper.a();
        searchPresenter = new GwSearchPresenter(context, listener);
    }

    public void onIdsReceived(ArrayList<String> ids22) {
        // may come from a worker thread: the ids are handled on the main thread
        mHandler.sendMessage(mHandler.obtainMessage(MSG_IDS, ids22));
    }

    private void onDeviceFound(String gwId2) {
        if (!running || gwId2 == null) {
            return;
        }
        if (listener != null) {
            listener.onDeviceFind(gwId2);
        }
        FindDeviceBean findDeviceBean = new FindDeviceBean();
        findDeviceBean.setGwId(gwId2);
        // a device that got the token runs the new protocol
        findDeviceBean.setNewVersion(configHelper != null && configHelper.c() != null);
        searchPresenter.searchWithGwId(findDeviceBean, gwId2);
    }

    @Override public void cancel() {
        if (!running) {
            return;
        }
        running = false;
        if (scanner != null) {
            scanner.b();
        }
        if (configHelper != null) {
            configHelper.b();
        }
        if (searchPresenter != null) {
            searchPresenter.onDestroy();
            searchPresenter = null;
        }
        mHandler.removeMessages(MSG_IDS);
        if (listener != null) {
            listener.onConfigEnd();
        }
    }

    @Override public void onDestroy() {
        cancel();
        if (scanner != null) {
            scanner.onDestroy();
        }
        if (configHelper != null) {
            configHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override public boolean handleMessage(Message message) {
        if (message.what == MSG_IDS) {
            ArrayList<String> ids = (ArrayList<String>) message.obj;
            if (ids != null) {
                for (String id : ids) {
                    onDeviceFound(id);
                }
            }
            return true;
        }
        return super.handleMessage(message);
    }
}
