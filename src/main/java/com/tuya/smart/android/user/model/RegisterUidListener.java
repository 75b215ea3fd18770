/*
 * Token step of UID registration. registerAccountWithUid starts getToken with this listener after
 * checking UID and password. On success it calls registerWithUid on the model's UserBusiness with
 * the country code, UID, password and token. RegisterUidUserListener handles that reply through
 * this object's callback, and a token failure forwards the server's code and message.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.TokenBean;

class RegisterUidListener implements Business.ResultListener<TokenBean> {

    IRegisterCallback callback;

    String countryCode;

    String passwd;

    LoginWithUsernameModel outer;

    String uid;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17557, 17558, 17559, 17560, 17561});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Parameters come as countryCode, passwd, uid, matching the call in registerAccountWithUid;
     * since all are Strings, a swap would compile and send the password as the account.
     */
    RegisterUidListener(LoginWithUsernameModel outer, IRegisterCallback callback, String countryCode, String passwd,
                        String uid) {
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
        outer.mUserBusiness.registerWithUid(countryCode, uid, passwd, tokenBean.getToken(), new RegisterUidUserListener(this));
    }
}
