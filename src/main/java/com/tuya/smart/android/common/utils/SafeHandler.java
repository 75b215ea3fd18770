/*
 * Delivers messages on a looper (the main one by default) to a Handler.Callback held only through
 * a weak reference. Once that callback is garbage-collected or destroy has run, messages are
 * dropped silently.
 */
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its callback weakly, so a pending message never keeps a
 * finished presenter, model or task alive.
 */
public class SafeHandler extends Handler {

    /**
     * The caller must keep its own strong reference to the callback. An anonymous callback held
     * nowhere else can be collected, and its messages are then lost.
     */
    private final WeakReference<Handler.Callback> callback;

    public SafeHandler(Handler.Callback callback) {
        this(callback, Looper.getMainLooper());
    }

    public SafeHandler(Handler.Callback callback, Looper looper) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }

    /**
     * Drops every pending message and callback.
     */
    public void destroy() {
        removeCallbacksAndMessages(null);
        // Clearing the reference means a message posted after destroy reaches no callback either.
        // The null token above matches every pending message and callback.
        callback.clear();
    }
}
