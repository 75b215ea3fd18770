/*
 * Runs the LAN side of AP-mode configuration. An AP_CONFIG frame with network, password and token
 * goes out through the hardware manager and is re-sent every 3 s. If no gateway answers within 60
 * s, a time-out reports ERROR_NO_RESPONSE. Gateway answers and online or offline updates arrive as
 * event-bus events and are posted to the handler as runnables. Like the timer ticks, they end up
 * in handleMessage, which moves any call made off the main thread back onto it. start registers
 * for events and arms the timers; cancel and onDestroy undo both.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.IApConnectListener;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.hardware.event.HgwResponseEvent;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.event.HgwUpdateEvent;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;
import com.tuya.smart.android.hardware.SyteNoHardwareManager;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;
import com.tuya.smart.security.hardware.enums.GwModeEnum;

import java.util.Timer;
import java.util.TimerTask;

public class ApConfigTask implements Handler.Callback, IConfig, HgwResponseEvent, HgwUpdateEvent {
    private String ssid;
    private Timer timer;

    private APConfigBuilder apBuilder;

    private SafeHandler handler;
    private IApConnectListener listener;

    /**
     * Set by any AP_CONFIG answer, even a refusal. From then on retry ticks send nothing and the
     * time-out stays silent.
     */
    private volatile boolean responseReceived;
    private volatile boolean updateReceived;
    /**
     * Cleared by stopTimers, so a time-out tick already queued when the Wi-Fi was taken or an
     * error was shown is ignored.
     */
    private volatile boolean timeoutActive;
    private TimerTask timeoutTask;
    private TimerTask retryTask;
    /**
     * AP_CONFIG frames sent again so far (at most RetryConfig.retryCount).
     */
    private int retries;

    /**
     * RetryTask, TimeoutTask, ResponseEventRunnable and UpdateEventRunnable build their messages
     * with these codes.
     */
    static final int MSG_RETRY = 1;
    static final int MSG_TIMEOUT = 2;
    static final int MSG_RESPONSE = 3;
    static final int MSG_UPDATE = 4;
    /** The AP_CONFIG frame is sent again this often until a gateway answers. */
    private static final long RETRY_PERIOD = 3000L;
    /** No gateway in AP mode answering this long ends this part of the configuration. */
    private static final long TIME_OUT = 60000L;
    /** onConfigError code: no gateway in AP mode answered in time. */
    public static final int ERROR_NO_RESPONSE = -1;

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
        this.listener = (IApConnectListener) apConfigBuilder1.getApConnectListener();
        // A new TimerTask is made each time one is scheduled. java.util.Timer throws
        // IllegalStateException if the same instance is scheduled again or after it is cancelled.
        this.timeoutTask = new TimeoutTask(this);
        this.retryTask = new RetryTask(this);
        this.handler = new SafeHandler(this);
    }

    @Override public void start() {
        // LAN path of AP mode: the gateways seen in AP mode get the Wi-Fi over their connection
        if (!TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().register(this);
        }
        // The flags and the retry count are reset, so a restarted run retries and times out
        // afresh. The first frame goes out at once, before the first 3 s tick.
        responseReceived = false;
        updateReceived = false;
        retries = 0;
        sendFrame();
        startTimer();
    }

    private void startTimer() {
        // Any earlier Timer is cancelled first, so two runs never tick at once. A cancelled Timer
        // takes no new tasks, which is why a new one is made.
        stopTimers();
        timer = new Timer("ap-config", true);
        startRetryTimer();
        startTimeout();
    }

    private void sendFrame() {
        // configAp tells whether the frame went out. false is only logged, because the retry ticks
        // and handleUpdate send the frame again.
        boolean sent = SyteNoHardwareManager.getInstance().configAp(ssid, apBuilder.getTargetSSIDPasswd(), apBuilder.getToken());
        L.d("ApConfigTask", "AP_CONFIG " + (sent ? "sent" : "not sent: no gateway in AP mode yet"));
    }

    private void startRetryTimer() {
        retryTask = new RetryTask(this);
        // The first retry comes 3000 ms after start, then one every 3000 ms, so about 20 ticks
        // fall before the 60000 ms time-out. Each tick sends only while retries is below
        // RetryConfig.retryCount.
        timer.schedule(retryTask, RETRY_PERIOD, RETRY_PERIOD);
    }

    private void startTimeout() {
        timeoutActive = true;
        timeoutTask = new TimeoutTask(this);
        // Fires once; showError then ends the run unless an answer came first.
        timer.schedule(timeoutTask, TIME_OUT);
    }

    private void handleResponse(HgwResponseEventModel eventModel) {
        HResponse response = eventModel.getResponse();
        if (response == null) {
            return;
        }
        // An AP_CONFIG answer settles the settings stage. Code 0 means taken; any other code goes
        // to onConfigError unchanged.
        if (response.getType() == FrameTypeEnum.AP_CONFIG.getType()) {
            responseReceived = true;
            if (response.getCode() == 0) {
                handleAp();
            } else if (listener != null) {
                listener.onConfigError(response.getCode());
            }
        } else if (response.getType() == FrameTypeEnum.ACTIVE.getType()) {
            if (response.getCode() == 0) {
                handleActive();
            } else if (listener != null) {
                listener.onActiveCommandError(response.getCode());
            }
        }
    }

    private void handleUpdate(HgwUpdateEventModel eventModel) {
        HgwBean gw = eventModel.getGw();
        // only gateways serving their own access point take part
        if (gw == null || gw.getMode() != GwModeEnum.AP.getType()) {
            return;
        }
        // An online gateway is reported by id. An offline one is only reported through
        // onDeviceDisconnect, and no flag changes.
        if (eventModel.isOnline()) {
            updateReceived = true;
            if (listener != null) {
                listener.onDeviceConnect(gw.getGwId());
            }
            // a gateway that just came up gets the Wi-Fi at once
            if (!responseReceived) {
                sendFrame();
            }
        } else if (listener != null) {
            listener.onDeviceDisconnect(gw.getGwId());
        }
    }
    private void handleAp() {
        // the Wi-Fi was taken: no more AP_CONFIG frames, nor a time-out
        stopTimers();
        if (listener != null) {
            listener.onConfigSuccess();
        }
    }
    private void handleActive() {
        if (listener != null) {
            listener.onActiveCommandSuccess();
        }
    }
    private void stopTimers() {
        // Also disarms a queued time-out. Setting timer to null makes retry ticks that are already
        // queued send nothing.
        timeoutActive = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    private void showError(String error) {
        // The text is only logged; the listener always gets ERROR_NO_RESPONSE.
        L.e("ApConfigTask", error);
        stopTimers();
        if (listener != null) {
            listener.onConfigError(ERROR_NO_RESPONSE);
        }
    }
    private void cleanup() {
        stopTimers();
        // Unregistering stops new events. removeCallbacksAndMessages(null) drops runnables and
        // messages already posted, so events still in the queue are not handled after cancel.
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override public void cancel() {
        cleanup();
    }

    @Override public void onDestroy() {
        cleanup();
        handler.destroy();
    }

    @Override public void onEventAsync(HgwResponseEventModel eventModel) {
        // Posted instead of handled here, so handleResponse runs on the handler's thread in the
        // order events were posted.
        handler.post(new ResponseEventRunnable(this, eventModel));
    }

    @Override public boolean handleMessage(Message message) {
        // timer tasks call in from the timer's thread: the work is done on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.sendMessage(Message.obtain(handler, message.what, message.obj));
            return true;
        }
        switch (message.what) {
            case MSG_RETRY:
                // All three must hold: timers still running, no AP_CONFIG answer yet, and retries
                // left. Example: if responseReceived is set before the third tick, ticks three
                // onward send nothing.
                if (timer != null && !responseReceived && retries < RetryConfig.retryCount) {
                    retries++;
                    sendFrame();
                }
                return true;
            case MSG_TIMEOUT:
                if (timeoutActive && !responseReceived) {
                    showError("no gateway in AP mode answered the Wi-Fi settings");
                }
                return true;
            case MSG_RESPONSE:
                handleResponse((HgwResponseEventModel) message.obj);
                return true;
            case MSG_UPDATE:
                handleUpdate((HgwUpdateEventModel) message.obj);
                return true;
            default:
                return false;
        }
    }

    @Override public void onEventAsync(HgwUpdateEventModel eventModel) {
        // Same path as the response event, through UpdateEventRunnable and MSG_UPDATE.
        handler.post(new UpdateEventRunnable(this, eventModel));
    }
}
