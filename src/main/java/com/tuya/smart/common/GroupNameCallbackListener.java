/*
 * Carries the requested name through a rename request. On success
 * GroupModel.updateGroupDisplayName writes it into the cached GroupBean and calls the caller's
 * onSuccess. On failure the cache keeps the old name and the response's error code and message go
 * to onError.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

class GroupNameCallbackListener implements Business.ResultListener {

    IControlCallback callback;
    GroupModel groupModel;

    /**
     * The name as passed to GroupModel.updateGroupName; the response is never parsed for a name,
     * so this is what the cache takes.
     */
    String groupName;

    static {
        fixHelper.fixfunc(new int[]{5553, 5554, 5555, 5556, 5557});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupNameCallbackListener(GroupModel groupModel, IControlCallback callback, String name) {
        this.callback = callback;
        this.groupModel = groupModel;
        this.groupName = name;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Object arg1, String s) {
        // The extra argument is narrowed to a Boolean or null; no handler reads it.
        handleFailure(bizResponse, arg1 instanceof Boolean ? (Boolean) arg1 : null, s);
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Object arg1, String s) {
        handleSuccess(bizResponse, arg1 instanceof Boolean ? (Boolean) arg1 : null, s);
    }

    public void handleSuccess(BusinessResponse bizResponse, Boolean aBoolean, String s) {
        // The cached group takes the name, then the caller hears of success.
        groupModel.updateGroupDisplayName(groupName, callback);
    }

    public void handleFailure(BusinessResponse bizResponse, Boolean aBoolean, String s) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }
}
