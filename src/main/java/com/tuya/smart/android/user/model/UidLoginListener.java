/*
 * Token step of UID login. loginWithUid starts getToken with this listener after checking UID and
 * password. On success it calls loginWithUid on the model's UserBusiness with the country code,
 * UID, password and token. UidLoginUserListener handles that reply through this object's callback,
 * and a token failure forwards the server's code and message.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.TokenBean;

class UidLoginListener implements Business.ResultListener<TokenBean> {

    ILoginCallback callback;

    String countryCode;

    String passwd;

    String uid;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17823, 17824, 17825, 17826, 17827});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Order is countryCode, passwd, uid, not account first as in PhoneLoginListener; a swap would
     * still compile.
     */
    UidLoginListener(LoginWithUsernameModel outer, ILoginCallback callback, String countryCode, String passwd, String
            uid) {
        this.outer = outer;
        this.callback = callback;
        this.countryCode = countryCode;
        this.passwd = passwd;
        this.uid = uid;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        outer.mUserBusiness.loginWithUid(countryCode, uid, passwd, tokenBean.getToken(), new UidLoginUserListener(this));
    }
}
