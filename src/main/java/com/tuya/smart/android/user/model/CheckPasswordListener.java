/*
 * First step of checking a typed password against the stored account.
 * LoginWithUsernameModel.checkEmailPassword requests a token with this listener. On success it
 * sends the held password and the fresh token to checkPassword, and CheckPasswordFlagListener
 * handles that second reply through this object's callback. A token failure ends the flow here,
 * with the server's error passed on.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.bean.TokenBean;

class CheckPasswordListener implements Business.ResultListener<TokenBean> {

    /**
     * Read later by CheckPasswordFlagListener, so one ICheckAccountCallback receives the outcome
     * of both requests.
     */
    ICheckAccountCallback callback;

    String password;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{22347, 22348, 22349, 22350, 22351});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CheckPasswordListener(LoginWithUsernameModel outer, ICheckAccountCallback callback, String password) {
        this.outer = outer;
        this.callback = callback;
        this.password = password;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        // The token is read only on success; onFailure never looks at tokenBean, which may carry
        // nothing useful there.
        outer.mUserBusiness.checkPassword(password, tokenBean.getToken(), new CheckPasswordFlagListener(this));
    }
}
