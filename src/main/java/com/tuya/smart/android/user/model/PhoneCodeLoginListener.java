/*
 * Completes phone login. On success it stores the returned User through SyteNoUserManager and then
 * hands the User to the ILoginCallback. On failure it forwards the response's error. The callback
 * is skipped once the LoginWithPhoneModel reports isDestory, but the save is not.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.SyteNoUserManager;

/**
 * Listener typed to User, pairing with login, the only model method taking an ILoginCallback.
 */
class PhoneCodeLoginListener implements Business.ResultListener<User> {
    ILoginCallback callback;
    /**
     * Read through isDestory in both paths to decide whether the caller is still told.
     */
    LoginWithPhoneModel loginModel;

    static {
        fixHelper.fixfunc(new int[]{6405, 6406, 6407, 6408, 6409});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references are stored as given; a null callback is not rejected here.
     */
    PhoneCodeLoginListener(LoginWithPhoneModel loginModel, ILoginCallback callback) {
        this.loginModel = loginModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse response, User result, String errorCode) {
        if (loginModel.isDestory()) {
            return;
        }
        // Uses the response's error code and message rather than the errorCode argument.
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse response, User result, String errorCode) {
        // Saved before the isDestory check, so a successful login is persisted even when the
        // caller has gone away and never hears of it.
        SyteNoUserManager.getInstance().saveUser(result);
        if (loginModel.isDestory()) {
            return;
        }
        callback.onSuccess(result);
    }
}
