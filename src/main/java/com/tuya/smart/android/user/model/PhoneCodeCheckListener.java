/*
 * Relays the server's answer to a phone-code check to an ICheckAccountCallback. Nothing is passed
 * on once the owning LoginWithPhoneModel reports isDestory. The Boolean result is never inspected,
 * so any success response reaches the caller as onSuccess.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICheckAccountCallback;

/**
 * Listener for checPhonekCode, the only model method taking an ICheckAccountCallback; its result
 * arrives as a Boolean.
 */
class PhoneCodeCheckListener implements Business.ResultListener<Boolean> {
    ICheckAccountCallback callback;
    /**
     * Read through isDestory on every response to decide whether the caller should still be told.
     */
    LoginWithPhoneModel loginModel;

    static {
        fixHelper.fixfunc(new int[]{6228, 6229, 6230, 6231, 6232});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Stores both references as given, with no null check.
     */
    PhoneCodeCheckListener(LoginWithPhoneModel loginModel, ICheckAccountCallback callback) {
        this.loginModel = loginModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse response, Boolean result, String errorCode) {
        // Checked before the callback is touched, so a torn-down model's caller gets no late
        // error.
        if (loginModel.isDestory()) {
            return;
        }
        // The code and message come from the response itself, not from the errorCode parameter.
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse response, Boolean result, String errorCode) {
        if (loginModel.isDestory()) {
            return;
        }
        callback.onSuccess();
    }
}
