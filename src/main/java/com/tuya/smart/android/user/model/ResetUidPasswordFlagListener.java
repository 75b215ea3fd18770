/*
 * Final step of UID password reset. ResetUidPasswordListener creates it once the token arrives.
 * The reset outcome goes to the IResetPasswordCallback kept there: error code and message on
 * failure, onSuccess otherwise.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

class ResetUidPasswordFlagListener implements Business.ResultListener<Boolean> {

    ResetUidPasswordListener outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{29141, 29142, 29143, 29144, 29145});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ResetUidPasswordFlagListener(ResetUidPasswordListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
        outer.callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
        // The returned Boolean is not read, so any completed reset counts as success.
        outer.callback.onSuccess();
    }
}
