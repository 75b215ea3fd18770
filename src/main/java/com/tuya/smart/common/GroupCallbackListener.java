package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Holds the caller's callback and the owning model; both fields are package-private and non-final,
 * so any class in this package can replace them after construction.
 */
class GroupCallbackListener implements Business.ResultListener {
    IControlCallback callback;
    GroupModel groupModel;

    static {
        fixHelper.fixfunc(new int[]{5224, 5225, 5226, 5227, 5228});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupCallbackListener(GroupModel groupModel, IControlCallback callback) {
        this.callback = callback;
        this.groupModel = groupModel;
    }

    @Override
    public native void onFailure(BusinessResponse bizResponse, Object arg1, String s);

    @Override
    public native void onSuccess(BusinessResponse bizResponse, Object arg1, String s);

    /**
     * Same shape as onSuccess, but the result is typed as Boolean instead of Object.
     */
    public native void handleSuccess(BusinessResponse bizResponse, Boolean aBoolean, String s);

    public native void handleFailure(BusinessResponse bizResponse, Boolean aBoolean, String s);
}
