/*
 * Base for presenters. Each presenter creates its own SafeHandler with itself as the callback and
 * hands it to its models. The models' Result messages arrive in handleMessage, which subclasses
 * override; onDestroy destroys that handler.
 */
package com.tuya.smart.android.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * Base of the presenters. Models report through {@link #mHandler}; the results arrive in
 * {@link #handleMessage(Message)} on the main thread.
 */
public class BasePresenter implements Handler.Callback {

    protected SafeHandler mHandler;
    protected Context mContext;

    public BasePresenter() {
        mHandler = new SafeHandler(this);
    }

    public BasePresenter(Activity activity) {
        // Delegates to the Context constructor, which first runs the no-argument one, so mHandler
        // always exists.
        this((Context) activity);
    }

    public BasePresenter(Context context) {
        this();
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onDestroy() {
        mHandler.destroy();
    }
}
