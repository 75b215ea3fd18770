/*
 * Reports a factory reset request to IControlCallback; on success it removes the device locally
 * through its DevModel before telling the caller, the same sequence DevRemoveListener uses.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Boolean result listener for an IControlCallback.
 */
class DevResetFactoryListener implements Business.ResultListener<Boolean> {
     IControlCallback callback;
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{2936, 2937, 2938, 2939, 2940});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     DevResetFactoryListener(DevModel devModel, IControlCallback callback) {
         this.devModel = devModel;
         this.callback = callback;
     }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        // Failure leaves local data alone and passes the response's code and message on.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        // Local removal comes first, so an exception from removeLocal would keep onSuccess from
        // being called.
        devModel.removeLocal();
        callback.onSuccess();
    }
}
