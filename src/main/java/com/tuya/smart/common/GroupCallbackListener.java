/*
 * Turns the result of a group dismissal request, which GroupModel.dismissGroup hands to
 * GroupBusiness, into calls on the caller's IControlCallback. On success the group is first
 * dropped from the cached group list through GroupModel.removeLocal. On failure nothing local
 * changes and the response's error code and message go to onError.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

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
    public void onFailure(BusinessResponse bizResponse, Object arg1, String s) {
        // Any extra argument that is not a Boolean becomes null; neither handler reads it.
        handleFailure(bizResponse, arg1 instanceof Boolean ? (Boolean) arg1 : null, s);
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Object arg1, String s) {
        handleSuccess(bizResponse, arg1 instanceof Boolean ? (Boolean) arg1 : null, s);
    }

    public void handleSuccess(BusinessResponse bizResponse, Boolean aBoolean, String s) {
        // The group was dismissed: it leaves the cache before the caller hears of it.
        groupModel.removeLocal();
        callback.onSuccess();
    }

    public void handleFailure(BusinessResponse bizResponse, Boolean aBoolean, String s) {
        // Code and message come from the BusinessResponse, not from the string argument.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }
}
