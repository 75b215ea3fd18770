package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.List;

/**
 * Completes a change of a group's members. Once the cloud accepts, GroupModel.relationsUpdated
 * copies the requested ids into the cached GroupBean and posts a GroupDevicesUpdateModel for this
 * group. Only after that does the caller get onSuccess. On failure nothing local changes.
 */
class GroupRelationsCallbackListener implements Business.ResultListener {
    IControlCallback callback;
    GroupModel groupModel;

    /**
     * Raw list of the ids GroupModel validated and sent. It is held by reference until success,
     * when relationsUpdated copies it into the cache.
     */
    List devIds;

    static {
        fixHelper.fixfunc(new int[]{5685, 5686, 5687, 5688, 5689});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupRelationsCallbackListener(GroupModel groupModel, IControlCallback callback, List devIds) {
        this.callback = callback;
        this.groupModel = groupModel;
        this.devIds = devIds;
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
        // The cache is updated before onSuccess, so a caller that reads the group inside its
        // callback already sees the new members.
        groupModel.relationsUpdated(devIds);
        callback.onSuccess();
    }

    public void handleFailure(BusinessResponse bizResponse, Boolean aBoolean, String s) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }
}
