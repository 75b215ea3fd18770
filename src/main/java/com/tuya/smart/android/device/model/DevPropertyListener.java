/*
 * Adapts a network call returning a Map to IPropertyCallback: failures go to onError with the
 * response's code and message, and successes pass the map through.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.Map;

/**
 * The listener uses the raw Map type, so entries reach the IPropertyCallback unchecked.
 */
class DevPropertyListener implements Business.ResultListener<Map> {
     IPropertyCallback callback;
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{3046, 3047, 3048, 3049, 3050});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     DevPropertyListener(DevModel devModel, IPropertyCallback callback) {
         this.devModel = devModel;
         this.callback = callback;
     }

    @Override
    public void onFailure(BusinessResponse bizResponse, Map result, String errorMsg) {
        // Code and message come from bizResponse, as in the other listeners here.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse bizResponse, Map result, String errorMsg) {
        // The raw Map is passed on unchecked, so the key and value types the callback expects are
        // not verified here.
        callback.onSuccess(result);
    }
}
