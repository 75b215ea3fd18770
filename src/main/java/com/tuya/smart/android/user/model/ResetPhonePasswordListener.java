/*
 * Reports the result of LoginWithUsernameModel.resetPhonePassword, a single request that carries
 * the verification code and needs no token step. A failed request forwards the server's error code
 * and message to the IResetPasswordCallback, and a completed one calls onSuccess.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IResetPasswordCallback;

class ResetPhonePasswordListener implements Business.ResultListener<Boolean> {

    IResetPasswordCallback callback;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17494, 17495, 17496, 17497, 17498});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ResetPhonePasswordListener(LoginWithUsernameModel outer, IResetPasswordCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
        // Success depends only on the request completing; the Boolean result is not read.
        callback.onSuccess();
    }
}
