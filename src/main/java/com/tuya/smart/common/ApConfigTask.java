package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.IApConnectListener;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.hardware.event.HgwResponseEvent;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.event.HgwUpdateEvent;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * AP-mode configuration driven by a java.util.Timer, a SafeHandler and two event feeds:
 * HgwResponseEvent and HgwUpdateEvent.
 */
public class ApConfigTask implements Handler.Callback, IConfig, HgwResponseEvent, HgwUpdateEvent {
    private String ssid;
    private Timer timer;

    private APConfigBuilder apBuilder;

    private SafeHandler handler;
    private IApConnectListener listener;

    /**
     * Timer tasks run on the Timer's own thread and events arrive through onEventAsync, so these
     * flags are volatile to be seen across threads.
     */
    private volatile boolean responseReceived;
    private volatile boolean updateReceived;
    private volatile boolean timeoutActive;
    private TimerTask timeoutTask;
    private TimerTask retryTask;

    static {
        fixHelper.fixfunc(new int[]{15563, 15564, 15565, 15566, 15567, 15568, 15569, 15570, 15571, 15572, 15573, 15574,
                15575, 15576, 15577, 15578, 15579, 15580});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ApConfigTask(APConfigBuilder apConfigBuilder1) {
        this.apBuilder = apConfigBuilder1;
        this.ssid = apConfigBuilder1.getTargetSSID();
        // This cast throws ClassCastException if the builder's listener is not an
        // IApConnectListener. A null listener passes through the cast.
        this.listener = (IApConnectListener) apConfigBuilder1.getApConnectListener();
        // Each TimerTask is made only once. java.util.Timer throws IllegalStateException if the
        // same instance is scheduled again or after it is cancelled.
        this.timeoutTask = new TimeoutTask(this);
        this.retryTask = new RetryTask(this);
        // This object is passed as the handler's callback, so its handleMessage receives the
        // messages.
        this.handler = new SafeHandler(this);
    }

    @Override public native void start();

    private native void startTimer();

    private native void sendFrame();

    private native void startRetryTimer();

    private native void startTimeout();

    private native void handleResponse(HgwResponseEventModel eventModel);

    private native void handleUpdate(HgwUpdateEventModel eventModel);
    private native void handleAp();
    private native void handleActive();
    private native void stopTimers();
    private native void showError(String error);
    private native void cleanup();

    @Override public native void cancel();

    @Override public native void onDestroy();

    @Override public native void onEventAsync(HgwResponseEventModel eventModel);

    @Override public native boolean handleMessage(Message message);

    @Override public native void onEventAsync(HgwUpdateEventModel eventModel);
}
