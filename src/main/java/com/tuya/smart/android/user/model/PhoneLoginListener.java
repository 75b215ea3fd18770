/*
 * Token step of phone-and-password login. LoginWithUsernameModel.loginWithPhone starts getToken
 * with this listener after its local checks. On success it calls loginWithPhone on the model's
 * UserBusiness with the country code, number, password and token. PhoneLoginUserListener handles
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

class PhoneLoginListener implements Business.ResultListener<TokenBean> {

    ILoginCallback callback;

    String countryCode;

    String mobile;

    String passwd;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17675, 17676, 17677, 17678, 17679});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PhoneLoginListener(LoginWithUsernameModel outer, ILoginCallback callback, String countryCode, String mobile,
                       String passwd) {
        this.outer = outer;
        this.callback = callback;
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.passwd = passwd;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
        // The password stays in this object until the token arrives and is sent only with the
        // second request.
        outer.mUserBusiness.loginWithPhone(countryCode, mobile, passwd, tokenBean.getToken(), new PhoneLoginUserListener(this));
    }
}
