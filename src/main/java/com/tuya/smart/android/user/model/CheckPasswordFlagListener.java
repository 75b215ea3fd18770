/*
 * Turns the server's answer to a password check into a result on the caller's
 * ICheckAccountCallback. CheckPasswordListener creates it once a token arrives, and it reaches the
 * callback through that outer listener. A failed request forwards the server's code and message,
 * and a success whose Boolean is not TRUE becomes a wrong-password error.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.TuyaSdk;

class CheckPasswordFlagListener implements Business.ResultListener<Boolean> {

    CheckPasswordListener outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17412, 17413, 17414, 17415, 17416});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CheckPasswordFlagListener(CheckPasswordListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
        outer.callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
        // Boolean.TRUE.equals treats a null flag like FALSE, so a missing value ends in the
        // wrong-password error instead of a NullPointerException.
        if (Boolean.TRUE.equals(aBoolean)) {
            outer.callback.onSuccess();
        } else {
            outer.callback.onError("WHAT_PASSWORD_ERROR", TuyaSdk.getApplication().getString(R.string.login_password_wrong));
        }
    }
}
