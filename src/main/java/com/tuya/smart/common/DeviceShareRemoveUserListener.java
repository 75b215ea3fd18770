/*
 * Relays the outcome of a network request to one IResultCallback. Business calls onSuccess or
 * onFailure with an untyped result, which is cast to Boolean and handed to the typed handler. The
 * handler then calls the callback's onSuccess with no arguments, or onError with the response's
 * error code and message.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Connects a network result to one IResultCallback. The typed handlers take a Boolean, while
 * onSuccess and onFailure take a plain Object.
 */
class DeviceShareRemoveUserListener implements Business.ResultListener {

    /**
     * Every outcome is reported here, so a null callback makes either handler throw a
     * NullPointerException.
     */
    IResultCallback callback;
    DeviceShareModel model;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{12283, 12284, 12285, 12286, 12287});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both fields are set only here and are package-visible, so this listener stays tied to the
     * model and callback it was built with.
     */
    DeviceShareRemoveUserListener(DeviceShareModel object, IResultCallback resultcallback) {
        super();
        this.model = object;
        this.callback = resultcallback;
    }

    public void handleFailure(BusinessResponse businessresponse, Boolean boolean1, String s) {
        callback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
    }

    public void handleSuccess(BusinessResponse businessresponse, Boolean boolean1, String s) {
        callback.onSuccess();
    }


    @Override
    public void onFailure(BusinessResponse businessresponse, Object obj, String s) {
        // The cast throws ClassCastException for any result that is neither a Boolean nor null,
        // even though the failure path reads only the response.
        handleFailure(businessresponse, (Boolean) obj, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessresponse, Object obj, String s) {
        // The cast fails in the same way as in onFailure; no value from the result reaches the
        // callback, so only its type matters.
        handleSuccess(businessresponse, (Boolean) obj, s);
    }
}
