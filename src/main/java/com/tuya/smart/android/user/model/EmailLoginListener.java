/*
 * Token step of email-and-password login. LoginWithUsernameModel.loginWithEmail starts getToken
 * with this listener after its local checks. On success it calls loginWithEmail on the model's
 * UserBusiness with the country code, email, password and token. EmailLoginUserListener handles
 * that reply and reports through this object's callback; a token failure forwards the server's
 * code and message.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.TokenBean;

class EmailLoginListener implements Business.ResultListener<TokenBean> {

    ILoginCallback callback;

    String countryCode;

    String email;

    String passwd;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{18293, 18294, 18295, 18296, 18297});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EmailLoginListener(LoginWithUsernameModel outer, ILoginCallback callback, String countryCode, String email,
                       String passwd) {
        this.outer = outer;
        this.callback = callback;
        this.countryCode = countryCode;
        this.email = email;
        this.passwd = passwd;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        // The request goes through the outer model's mUserBusiness, the same instance the model
        // shuts down in its onDestroy.
        outer.mUserBusiness.loginWithEmail(countryCode, email, passwd, tokenBean.getToken(), new EmailLoginUserListener(this));
    }
}
