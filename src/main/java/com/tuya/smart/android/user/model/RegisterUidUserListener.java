/*
 * Final step of UID registration: saves the User returned by registerWithUid in SyteNoUserManager,
 * then hands it to the IRegisterCallback held by the RegisterUidListener that created this
 * listener; a failure forwards the server's code and message.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.SyteNoUserManager;

class RegisterUidUserListener implements Business.ResultListener<User> {

    RegisterUidListener outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{18467, 18468, 18469, 18470, 18471});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RegisterUidUserListener(RegisterUidListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, User userBean, String apiName) {
        outer.callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, User userBean, String apiName) {
        // Storing before notifying makes the new account the stored user by the time the caller's
        // onSuccess runs.
        SyteNoUserManager.getInstance().saveUser(userBean);
        outer.callback.onSuccess(userBean);
    }
}
