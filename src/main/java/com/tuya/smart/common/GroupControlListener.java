/*
 * Passes the outcome of a dps publish request to the caller's IControlCallback and touches no
 * cache. GroupModel.publishDps creates one only after the command has parsed to a non-empty map.
 * Success becomes onSuccess, and failure becomes onError with the response's code and message.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

class GroupControlListener implements Business.ResultListener {
    IControlCallback callback;
    GroupModel groupModel;

    static {
        fixHelper.fixfunc(new int[]{5721, 5722, 5723, 5724, 5725});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupControlListener(GroupModel groupModel, IControlCallback callback) {
        this.callback = callback;
        this.groupModel = groupModel;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Object arg1, String s) {
        handleFailure(bizResponse, arg1 instanceof Boolean ? (Boolean) arg1 : null, s);
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Object arg1, String s) {
        handleSuccess(bizResponse, arg1 instanceof Boolean ? (Boolean) arg1 : null, s);
    }

    public void handleSuccess(BusinessResponse bizResponse, Boolean aBoolean, String s) {
        // The response, flag and string are ignored; success carries nothing to keep.
        callback.onSuccess();
    }

    public void handleFailure(BusinessResponse bizResponse, Boolean aBoolean, String s) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }
}
