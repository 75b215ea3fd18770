package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.security.device.link.BaseECSearch;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.nio.NioEventLoopGroup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AP-mode task built on BaseECSearch. It uses a Netty client (see ClientRunnable) and also
 * receives network status events.
 */
public class NettyApTask extends BaseECSearch implements NetWorkStatusEvent {
    private APConfigBuilder apConfigBuilder;
    private TuyaFrame frame;

    private ActiveTokenBean activeToken;

    private String gwId;

    /**
     * Volatile, so an abort set on one thread is visible to the others without taking the lock.
     */
    private volatile boolean aborted;

    private int retryCount;

    private String ssid;
    private ExecutorService executor;
    private IECBindModel bindModel;
    private String deviceId;

    private ClientRunnable clientTask;
    /**
     * Created once in the constructor and never replaced in this class, so every thread that
     * synchronizes on it shares one monitor.
     */
    private Object lock;

    private boolean connected;

    static {
        fixHelper.fixfunc(new int[]{15387, 15388, 15389, 15390, 15391, 15392, 15393, 15394, 15395});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public NettyApTask(APConfigBuilder builder) {
        this.apConfigBuilder = builder;
        // The SSID is read from the builder once; later reads use this copy.
        ssid = builder.getTargetSSID();
        lock = new Object();
        // A single-thread executor runs submitted tasks one at a time, in the order they were
        // submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override public native boolean handleMessage(Message msg);

    @Override public native void onDestroy();

    public native void startConnect();

    private native void startNetty();

    public native void setActiveToken(ActiveTokenBean tokenBean);

    public native void stopNetty();

    public native void sendActive();

    @Override public native void onEvent(NetWorkStatusEventModel eventModel);
    /**
     * A non-static inner class, so each instance holds its enclosing NettyApTask and can reach
     * that task's fields.
     */
    class ClientRunnable implements Runnable {
        private Bootstrap bootstrap;
        private NioEventLoopGroup eventLoopGroup;

        static {
            fixHelper.fixfunc(new int[]{10832, 10833});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ClientRunnable() {
        }

        @Override
        public native void run();
    }
}
