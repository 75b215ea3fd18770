/*
 * Reports a network result to one IAddShareCallback. On success it passes the Long result straight
 * through, and on failure it passes the response's error code and message. The raw-typed onSuccess
 * and onFailure cast their Object to Long and delegate to the typed handlers. Nothing checks the
 * model first, so every delivered response reaches the callback.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IAddShareCallback;

/**
 * Connects a network result to one IAddShareCallback. The typed handlers take a Long, unlike the
 * Boolean of the plain result listeners, while onSuccess and onFailure take a plain Object.
 */
class DeviceShareAddListener implements Business.ResultListener {

    /**
     * Gets exactly one onSuccess or onError for each response delivered to this listener.
     */
    IAddShareCallback callback;
    DeviceShareModel model;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{12664, 12665, 12666, 12667, 12668});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both fields are set only here and are package-visible, so this listener stays tied to the
     * model and callback it was built with.
     */
    DeviceShareAddListener(DeviceShareModel object, IAddShareCallback iaddsharecallback) {
        super();
        this.model = object;
        this.callback = iaddsharecallback;
    }

    public void handleFailure(BusinessResponse businessresponse, Long long1, String s) {
        // Code and message come from the response, not from the Long or the string s.
        callback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
    }

    public void handleSuccess(BusinessResponse businessresponse, Long long1, String s) {
        // The Long is passed on as received, with no null or range check here.
        callback.onSuccess(long1);
    }

    @Override
    public void onFailure(BusinessResponse businessresponse, Object obj, String s) {
        // The cast needs exactly a Long or null. An Integer or any other type throws
        // ClassCastException before the callback.
        handleFailure(businessresponse, (Long) obj, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessresponse, Object obj, String s) {
        handleSuccess(businessresponse, (Long) obj, s);
    }
}
