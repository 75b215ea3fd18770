/*
 * Delivers the result of a user share-info request to one IGetUserShareInfoCallback. Business's
 * untyped onSuccess and onFailure cast the result to UserShareInfoBean and call the typed
 * handlers. A failure forwards the response's error code and message. A success passes the bean to
 * the callback unchanged, and that bean is null when the request gave none.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IGetUserShareInfoCallback;
import com.tuya.smart.sdk.bean.UserShareInfoBean;

/**
 * Connects a network result to one IGetUserShareInfoCallback. The typed handlers take a single
 * UserShareInfoBean rather than a list, while onSuccess and onFailure take a plain Object.
 */
class DeviceShareUserInfoListener implements Business.ResultListener {

    /**
     * Both handlers call this callback without a null check, so a null one throws
     * NullPointerException.
     */
    IGetUserShareInfoCallback callback;
    DeviceShareModel model;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{11846, 11847, 11848, 11849, 11850});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both fields are set only here and are package-visible, so this listener stays tied to the
     * model and callback it was built with.
     */
    DeviceShareUserInfoListener(DeviceShareModel object, IGetUserShareInfoCallback igetusershareinfocallback) {
        super();
        this.model = object;
        this.callback = igetusershareinfocallback;
    }

    public void handleFailure(BusinessResponse businessresponse, UserShareInfoBean usershareinfobean, String s) {
        callback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
    }

    public void handleSuccess(BusinessResponse businessresponse, UserShareInfoBean usershareinfobean, String s) {
        callback.onSuccess(usershareinfobean);
    }

    @Override
    public void onFailure(BusinessResponse businessresponse, Object obj, String s) {
        // On failure the bean is cast but not forwarded; a result of another type still throws
        // ClassCastException here.
        handleFailure(businessresponse, (UserShareInfoBean) obj, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessresponse, Object obj, String s) {
        // Any non-null result must be a UserShareInfoBean; a null result passes the cast and
        // reaches callback.onSuccess as null.
        handleSuccess(businessresponse, (UserShareInfoBean) obj, s);
    }
}
