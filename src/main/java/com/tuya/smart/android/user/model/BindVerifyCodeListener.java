/*
 * Forwards a Boolean reply to an IControlCallback while the owning LoginWithPhoneModel is alive,
 * and drops both outcomes silently once isDestory is true. The Boolean value is ignored, so any
 * reply the network layer treats as success becomes onSuccess.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Same shape as BindMobileListener; bindMobile and sendBindVerifyCode both take an
 * IControlCallback, so only the creating code fixes which one this serves.
 */
class BindVerifyCodeListener implements Business.ResultListener<Boolean> {
    IControlCallback callback;
    LoginWithPhoneModel loginModel;

    static {
        fixHelper.fixfunc(new int[]{6580, 6581, 6582, 6583, 6584});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Stores the model and callback as given.
     */
    BindVerifyCodeListener(LoginWithPhoneModel loginModel, IControlCallback callback) {
        this.loginModel = loginModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse response, Boolean result, String errorCode) {
        // The third argument is not read; the code and message come from the response. loginModel
        // must be non-null, since it is dereferenced before anything else.
        if (loginModel.isDestory()) {
            return;
        }
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse response, Boolean result, String errorCode) {
        if (loginModel.isDestory()) {
            return;
        }
        callback.onSuccess();
    }
}
