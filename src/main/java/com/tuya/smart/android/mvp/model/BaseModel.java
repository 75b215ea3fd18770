/*
 * Base for models that do work and post the outcome to a presenter's handler. resultSuccess and
 * resultError wrap the payload or the error in a Result and send it under the caller's what code;
 * they do nothing when no handler was given. onDestroy marks the model destroyed and takes it off
 * the SDK event bus, and subclasses can check isDestory to drop late results. handleMessage
 * declines every message, so subclasses override it when they use the handler as a callback.
 */
package com.tuya.smart.android.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Base of the models: results go back to the presenter through {@link #mHandler} as messages
 * whose {@code obj} is a {@link Result}.
 */
public class BaseModel implements IModel, Handler.Callback {

    protected Context context;
    protected SafeHandler mHandler;
    /**
     * Volatile so a destroy on one thread is seen by work that finishes on another.
     */
    private volatile boolean destroyed;

    public BaseModel() {
    }

    public BaseModel(Context context) {
        this.context = context;
    }

    public BaseModel(Context context, SafeHandler handler) {
        this.context = context;
        this.mHandler = handler;
    }

    /**
     * Posts {@code what} with a {@link Result} holding {@code obj}.
     */
    protected void resultSuccess(int what, Object obj) {
        if (mHandler != null) {
            // The message is targeted at mHandler, which delivers it to whoever owns that
            // handler's callback.
            mHandler.sendMessage(Message.obtain(mHandler, what, new Result(obj)));
        }
    }

    /**
     * Posts {@code what} with a {@link Result} holding the error.
     */
    protected void resultError(int what, String errorCode, String error) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what, new Result(errorCode, error)));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Stops this model's event subscriptions on the SDK event bus, if it has any.
     */
    public void unRegister() {
        // Checked first so that a model that never subscribed is not unregistered.
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
    }

    /**
     * True once onDestroy has run, so late results can be dropped (the spelling is the callers').
     */
    public boolean isDestory() {
        return destroyed;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        unRegister();
    }
}
