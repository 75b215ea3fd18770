/*
 * Adapts a network call's result to IGetDataPointStatCallback. A failed response becomes onError
 * with the response's own code and message, and a successful one hands the parsed
 * DataPointStatBean to onSuccess unchanged. Both paths call the callback exactly once per
 * response.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.bean.DataPointStatBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Listener whose result is a DataPointStatBean, passed on through an IGetDataPointStatCallback.
 */
class DataPointStatListener implements Business.ResultListener<DataPointStatBean> {
     IGetDataPointStatCallback callback;
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{2835, 2836, 2837, 2838, 2839});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     DataPointStatListener(DevModel devModel, IGetDataPointStatCallback callback) {
         this.devModel = devModel;
         this.callback = callback;
     }

    @Override
    public void onFailure(BusinessResponse bizResponse, DataPointStatBean result, String errorMsg) {
        // Code and message are both read from bizResponse, not from the errorMsg argument.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse bizResponse, DataPointStatBean result, String errorMsg) {
        // The bean goes to the callback as is, so a null result would reach onSuccess as null.
        callback.onSuccess(result);
    }
}
