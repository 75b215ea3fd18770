/*
 * Applies a nickname change after the server accepts it. The stored User gets the requested name
 * and is saved again through SyteNoUserManager, and then the IReNickNameCallback is told. A
 * failure only forwards the response's error. Both paths skip the callback once the
 * LoginWithPhoneModel reports isDestory.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;

/**
 * Listener for reNickName, the only model method taking an IReNickNameCallback.
 */
class ReNickNameListener implements Business.ResultListener<Boolean> {
    IReNickNameCallback callback;
    LoginWithPhoneModel loginModel;
    /**
     * The nickname that was sent in the request, written into the local User only on success.
     */
    String name;

    static {
        fixHelper.fixfunc(new int[]{6444, 6445, 6446, 6447, 6448});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the requested name with the callback so the response methods have it without the
     * caller passing it again.
     */
    ReNickNameListener(LoginWithPhoneModel loginModel, IReNickNameCallback callback, String name) {
        this.loginModel = loginModel;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void onFailure(BusinessResponse response, Boolean result, String errorCode) {
        if (loginModel.isDestory()) {
            return;
        }
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse response, Boolean result, String errorCode) {
        // This runs before the isDestory check, so the stored copy follows the server even when
        // the caller is gone. With no stored user, nothing is updated, yet the callback still gets
        // onSuccess.
        User user = SyteNoUserManager.getInstance().getUser();
        if (user != null) {
            user.setNickName(name);
            SyteNoUserManager.getInstance().saveUser(user);
        }
        if (loginModel.isDestory()) {
            return;
        }
        callback.onSuccess();
    }
}
