/*
 * Adapts a Boolean network result to IControlCallback: a failure reports the response's code and
 * message, and success calls the no-argument onSuccess.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Another Boolean result listener for an IControlCallback.
 */
class DpQueryListener implements Business.ResultListener<Boolean> {
     IControlCallback callback;
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{2734, 2735, 2736, 2737, 2738});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     DpQueryListener(DevModel devModel, IControlCallback callback) {
         this.devModel = devModel;
         this.callback = callback;
     }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        // Error details come from bizResponse.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        // Success only signals the callback; no local state changes here.
        callback.onSuccess();
    }
}
