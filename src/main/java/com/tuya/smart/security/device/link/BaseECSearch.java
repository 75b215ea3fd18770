/*
 * Shared base for the configuration searches. Each instance owns a SafeHandler that calls back
 * into itself, so a subclass overrides handleMessage to act on the messages it posts. onDestroy is
 * called when a search ends, to drop queued messages and leave the event bus.
 */
package com.tuya.smart.security.device.link;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Base of the searches that run during EZ/AP configuration (device discovery on the LAN, the EZ
 * broadcast, the AP hand-over). Subclasses set the context, post to {@link #mHandler} and get the
 * messages in {@link #handleMessage(Message)}; searches that subscribe to the SDK event bus are
 * unsubscribed by {@link #onDestroy()}.
 */
public abstract class BaseECSearch implements Handler.Callback {

    protected Context mContext;
    protected SafeHandler mHandler;

    /**
     * Told when the search sees a gateway come up activated.
     */
    public interface ActiveGWListener {
        void onGwActive(String gwId);
    }

    /**
     * Told of the gateways this search sees come up; null until set.
     */
    protected ActiveGWListener mActiveGWListener;

    public BaseECSearch() {
        // The handler is created here, so it exists before any subclass constructor code runs.
        mHandler = new SafeHandler(this);
    }

    public void setActiveGWListener(ActiveGWListener listener) {
        mActiveGWListener = listener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks every message as unhandled until a subclass overrides this and
        // claims its own.
        return false;
    }

    /**
     * Drops pending messages and, if this search subscribed to the SDK event bus, unsubscribes it.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        // Checks first, so a search that never subscribed can be destroyed without an unregister
        // call.
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
    }
}
