/*
 * Forwards a generic gateway request's outcome to IRequestCallback. Success passes the payload
 * through, and failure passes the response's error code and message.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IRequestCallback;

class RequestResultListener implements Business.ResultListener<Object> {
    SyteNoRequest syteNoRequest;
    IRequestCallback callback;

    static {
        fixHelper.fixfunc(new int[]{27537, 27538, 27539});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RequestResultListener(SyteNoRequest syteNoRequest, IRequestCallback callback) {
        this.syteNoRequest = syteNoRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object bizData, String url) {
        // No type check or conversion: whatever object arrives, null included, goes to the caller
        // unchanged.
        callback.onSuccess(bizData);
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object tag, String url) {
        // The tag and url arguments are not used.
        callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
