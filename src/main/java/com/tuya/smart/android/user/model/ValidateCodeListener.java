/*
 * Reports the outcome of sendEmailCode, started by LoginWithUsernameModel.getEmailValidateCode. A
 * failed request forwards the server's error code and message to the IValidateCallback. A
 * completed request counts as success only when its Boolean is TRUE.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IValidateCallback;

class ValidateCodeListener implements Business.ResultListener<Boolean> {

    IValidateCallback callback;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17843, 17844, 17845, 17846, 17847});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ValidateCodeListener(LoginWithUsernameModel outer, IValidateCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
        // A null or FALSE flag goes to onError with whatever code and message bizResponse carries,
        // so the caller gets onError rather than no answer.
        if (Boolean.TRUE.equals(result)) {
            callback.onSuccess();
        } else {
            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }
    }
}
