package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Takes the Boolean-typed result of a password check. Its only state is outer, through which it
 * reaches the ICheckAccountCallback and password.
 */
class CheckPasswordFlagListener implements Business.ResultListener<Boolean> {

    CheckPasswordListener outer;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{17412, 17413, 17414, 17415, 17416});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CheckPasswordFlagListener(CheckPasswordListener outer) {
        this.outer = outer;
    }

    @Override
    public native void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName);

    @Override
    public native void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName);
}
