/*
 * Extracts the activation token string from an ActiveTokenBean result and hands it to
 * ITuyaActivatorGetToken. Failures go to its onFailure with the response's error code and message.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

class TokenResultListener implements Business.ResultListener {
    TuyaActivator tuyaActivator;
    ITuyaActivatorGetToken activatorGetToken;

    static {
        fixHelper.fixfunc(new int[]{19925, 19926, 19927, 19928, 19929});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TokenResultListener(TuyaActivator tuyaActivator, ITuyaActivatorGetToken activatorGetToken) {
        this.tuyaActivator = tuyaActivator;
        this.activatorGetToken = activatorGetToken;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object bizData, String url) {
        // Only an ActiveTokenBean payload yields onSuccess; anything else, null included, produces
        // no callback.
        if (bizData instanceof ActiveTokenBean) {
            activatorGetToken.onSuccess(((ActiveTokenBean) bizData).getToken());
        }
    }
    public void onSuccess(BusinessResponse businessResponse, ActiveTokenBean bizData, String url) {
            // Dereferences bizData directly, so a null argument throws NullPointerException
            // instead of reaching either callback.
            activatorGetToken.onSuccess((bizData).getToken());
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object bizData, String url) {
        // The bizData and url arguments are ignored on failure.
        activatorGetToken.onFailure(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
    public void onFailure(BusinessResponse businessResponse, ActiveTokenBean bizData, String url) {
            activatorGetToken.onFailure(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
