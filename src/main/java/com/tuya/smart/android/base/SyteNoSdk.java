/*
 * Forwards each call to TuyaSdk at call time, so nothing is cached here and callers see any later
 * change that TuyaSdk makes.
 */
package com.tuya.smart.android.base;

import android.content.Context;

import com.tuya.smart.sdk.TuyaSdk;

import de.greenrobot.event.EventBus;

/**
 * Second name of the SDK entry: everything here is {@link TuyaSdk}'s, so both names share one
 * event bus and one application.
 */
public class SyteNoSdk {

    public static EventBus getEventBus() {
        return TuyaSdk.getEventBus();
    }

    public static Context getContext() {
        return TuyaSdk.getApplication();
    }
}
