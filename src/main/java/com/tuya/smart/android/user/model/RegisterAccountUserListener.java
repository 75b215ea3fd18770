/*
 * Handles the single reply of phone registration, which registerAccountWithPhone sends without a
 * token step. A returned User is saved with SyteNoUserManager and then given to the
 * IRegisterCallback. A failure forwards the server's error code and message. Unlike the two-step
 * user listeners, it holds the callback itself instead of reaching it through an earlier listener.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.SyteNoUserManager;

class RegisterAccountUserListener implements Business.ResultListener<User> {

    IRegisterCallback callback;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17238, 17239, 17240, 17241, 17242});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RegisterAccountUserListener(LoginWithUsernameModel outer, IRegisterCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, User userBean, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, User userBean, String apiName) {
        // Saving before notifying means the new account is already the stored user when the
        // caller's onSuccess runs.
        SyteNoUserManager.getInstance().saveUser(userBean);
        callback.onSuccess(userBean);
    }
}
