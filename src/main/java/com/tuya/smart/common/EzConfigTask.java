package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.FindDeviceBean;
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
     * The settings of the run (network, password, token), handed to the EZ broadcast at start.
     */
    private EZConfigBuilder builder;

    /**
     * Accessors for the listeners of this task (ConnectListener, SearchListener, ActiveRunnable).
     * The task's listener is handed out only while the run goes on.
     */
    static IConnectListener runningListenerOf(EzConfigTask task) {
        return task.cancelled || task.finished ? null : task.connectListener;
    }

    static void reportDeviceFound(EzConfigTask task, String gwId) {
        task.onDeviceFound(gwId);
    }

    /**
     * A gateway activated with the token showed up in the cloud: it is found and bound, and
     * active when it is online.
     */
    static void reportCloudDevice(EzConfigTask task, GwDevResp device, boolean firstSeen) {
        IConnectListener listener = runningListenerOf(task);
        if (listener == null) {
            return;
        }
        if (firstSeen) {
            listener.onDeviceFind(device.getGwId());
            listener.onDeviceBindSuccess(device);
        }
        if (device.getIsOnline()) {
            listener.onActiveSuccess(device);
        }
    }

    /**
     * Reads the context, listener and model from the builder once, and keeps the builder for the
     * broadcast.
     */
    public EzConfigTask(EZConfigBuilder builder) {
        this.builder = builder;
        this.context = builder.getContext();
        this.connectListener = builder.getConnectListener();
        this.devModel = builder.getDevModel();
    }

    @Override public void start() {
        cancelled = false;
        finished = false;
        if (connectListener != null) {
            connectListener.onConfigStart();
        }
        startSearch();
    }

    private void startSearch() {
        // the broadcast runs on the worker thread until the task is cancelled
        EzConfigSearch broadcast = new EzConfigSearch(context, new ConnectListener(this));
        broadcast.a(builder);
        worker = new Thread(new EzConfigRunnable(broadcast, builder.getToken()), "multi-ez-config");
        worker.start();
        // the devices that take the token show up in the cloud
        multiSearcher = new MultiEZSearchNew(context, builder.getToken(), new SearchListener(this));
        multiSearcher.startSearch();
        // unactivated gateways of the old protocol show up on the LAN
        scanHelper = new DeviceFindSearch(context);
        scanHelper.setActiveGWListener(new EzActiveGwListener(this));
        scanHelper.a();
        searchPresenter = new GwSearchPresenter(context, new ConnectListener(this));
    }

    @Override public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (multiSearcher != null) {
            multiSearcher.stopSearch();
        }
        if (scanHelper != null) {
            scanHelper.b();
        }
        if (searchPresenter != null) {
            searchPresenter.onDestroy();
            searchPresenter = null;
        }
        if (connectListener != null) {
            connectListener.onConfigEnd();
        }
    }

    @Override public void onDestroy() {
        cancel();
        finished = true;
        if (multiSearcher != null) {
            multiSearcher.onDestroy();
        }
        if (scanHelper != null) {
            scanHelper.onDestroy();
        }
    }

    private void onDeviceFound(String gwId) {
        // a LAN gateway told to activate: reported, then looked for in the cloud
        if (cancelled || finished || gwId == null) {
            return;
        }
        if (connectListener != null) {
            connectListener.onDeviceFind(gwId);
        }
        if (searchPresenter != null) {
            FindDeviceBean findDeviceBean = new FindDeviceBean();
            findDeviceBean.setGwId(gwId);
            findDeviceBean.setNewVersion(false);
            searchPresenter.searchWithGwId(findDeviceBean, gwId);
        }
    }
}
