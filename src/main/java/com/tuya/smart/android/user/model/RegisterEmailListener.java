/*
 * Token step of email registration. registerAccountWithEmail starts getToken with this listener
 * after checking email and password. On success it calls registerWithEmail on the model's
 * UserBusiness with the country code, email, password and token. RegisterEmailUserListener handles
 * that reply and reports through this object's callback, so both steps share one
 * IRegisterCallback. A token failure is passed on unchanged.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.TokenBean;

class RegisterEmailListener implements Business.ResultListener<TokenBean> {

    IRegisterCallback callback;

    String countryCode;

    String email;

    String passwd;

    LoginWithUsernameModel outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17959, 17960, 17961, 17962, 17963});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RegisterEmailListener(LoginWithUsernameModel outer, IRegisterCallback callback, String countryCode, String email,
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
        // The token is read only on success; onFailure never touches tokenBean.
        outer.mUserBusiness.registerWithEmail(countryCode, email, passwd, tokenBean.getToken(), new RegisterEmailUserListener(this));
    }
}
