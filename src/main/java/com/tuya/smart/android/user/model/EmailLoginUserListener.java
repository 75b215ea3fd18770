/*
 * Final step of email login: stores the returned User with SyteNoUserManager, then hands it to the
 * ILoginCallback held by the EmailLoginListener that created this listener; a failure forwards the
 * server's error code and message.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.SyteNoUserManager;

class EmailLoginUserListener implements Business.ResultListener<User> {

    EmailLoginListener outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{7559, 7560, 7561, 7562, 7563});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EmailLoginUserListener(EmailLoginListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, User userBean, String apiName) {
        outer.callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, User userBean, String apiName) {
        // Saving before notifying lets code run from onSuccess read the new user back from
        // SyteNoUserManager, as checkEmailPassword does.
        SyteNoUserManager.getInstance().saveUser(userBean);
        outer.callback.onSuccess(userBean);
    }
}
