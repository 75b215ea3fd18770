/*
 * Token step of UID password reset. resetUidPassword starts getToken with this listener after
 * checking UID and new password. On success it calls resetUidPassword on the model's UserBusiness
 * with the country code, UID, new password and token. ResetUidPasswordFlagListener then reports
 * through this object's callback, and a token failure forwards the server's code and message.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.bean.TokenBean;

class ResetUidPasswordListener implements Business.ResultListener<TokenBean> {

    IResetPasswordCallback callback;

    String countryCode;

    String newPassword;

    LoginWithUsernameModel outer;

    String uid;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{22147, 22148, 22149, 22150, 22151});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Parameters come as countryCode, newPassword, uid, matching the call in resetUidPassword; all
     * are Strings, so a swap would compile and send the password as the account.
     */
    ResetUidPasswordListener(LoginWithUsernameModel outer, IResetPasswordCallback callback, String countryCode,
                             String newPassword, String uid) {
        this.outer = outer;
        this.callback = callback;
        this.countryCode = countryCode;
        this.newPassword = newPassword;
        this.uid = uid;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        outer.mUserBusiness.resetUidPassword(countryCode, uid, newPassword, tokenBean.getToken(), new ResetUidPasswordFlagListener(this));
    }
}
