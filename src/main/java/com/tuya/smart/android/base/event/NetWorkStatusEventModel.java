/*
 * Carries one network flag to subscribers on the SDK event bus, and addListener subscribes to it.
 * isAvailable and isNetworkOk read the same field, and the no-argument constructor leaves it
 * false.
 */
package com.tuya.smart.android.base.event;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posted when the phone's network connection came up or went down.
 */
public class NetWorkStatusEventModel {
    private boolean available;

    public NetWorkStatusEventModel() {
    }

    public NetWorkStatusEventModel(boolean available) {
        this.available = available;
    }

    /**
     * Subscribes a listener to network status events on the SDK event bus; a listener that is
     * already subscribed stays subscribed once.
     */
    public static void addListener(NetWorkStatusEvent listener) {
        // EventBus throws when the same subscriber registers twice, so the isRegistered check
        // makes repeated calls harmless.
        if (!TuyaSdk.getEventBus().isRegistered(listener)) {
            TuyaSdk.getEventBus().register(listener);
        }
    }

    /**
     * True while a network connection is up.
     */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Same as {@link #isAvailable()}.
     */
    public boolean isNetworkOk() {
        return available;
    }
}
