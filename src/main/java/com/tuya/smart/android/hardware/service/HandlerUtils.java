/*
 * Posts gateway online and offline changes onto the main looper, so the connection thread of
 * TCPConnect never calls the callback directly.
 */
package com.tuya.smart.android.hardware.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands gateway connection reports to their callback on the main thread.
 */
public class HandlerUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    /**
     * Reports on the main thread that the gateway went online or offline.
     */
    public static void handlerOnline(final String gwId, final boolean isOnline, final IGwTransferCallback callback) {
        // The captured values are final, so the posted Runnable reports the state as it was at the
        // moment of the change.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onGwOnlineChanged(gwId, isOnline);
            }
        });
    }
}
