/*
 * Reports the outcome of a verification-code request to an IValidateCallback and stays silent once
 * the LoginWithPhoneModel reports isDestory. Unlike the other phone-login listeners, it treats a
 * success response as success only when its Boolean result is TRUE.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IValidateCallback;

/**
 * Response listener whose callback type matches getValidateCode, the only model method taking an
 * IValidateCallback.
 */
class SmsCodeListener implements Business.ResultListener<Boolean> {
    IValidateCallback callback;
    LoginWithPhoneModel loginModel;

    static {
        fixHelper.fixfunc(new int[]{7061, 7062, 7063, 7064, 7065});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the model and the caller's callback so the response methods can reach both later.
     */
    SmsCodeListener(LoginWithPhoneModel loginModel, IValidateCallback callback) {
        this.loginModel = loginModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse response, Boolean result, String errorCode) {
        // The destroy check comes first in both paths, so no callback reaches a caller whose model
        // is gone.
        if (loginModel.isDestory()) {
            return;
        }
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse response, Boolean result, String errorCode) {
        if (loginModel.isDestory()) {
            return;
        }
        // Boolean.TRUE.equals treats null like false. A success response whose body is false or
        // null goes to onError with the response's code and message.
        if (Boolean.TRUE.equals(result)) {
            callback.onSuccess();
        } else {
            callback.onError(response.getErrorCode(), response.getErrorMsg());
        }
    }
}
