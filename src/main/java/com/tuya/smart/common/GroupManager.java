/*
 * Implements ITuyaGroup for one group id by delegation. The five cloud operations go to a
 * GroupModel built in the constructor. Group events go to a GroupEventHandler that exists only
 * between registerGroupListener and unRegisterGroupListener. At most one handler is held at a
 * time. onDestroy releases the handler before tearing down the model.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;

import java.util.List;

public class GroupManager implements ITuyaGroup {
    private GroupModel groupModel;

    private GroupEventHandler groupEvents;

    /**
     * The id of the group.
     */
    private long nativeHandle;

    static {
        fixHelper.fixfunc(new int[]{17144, 17145, 17146, 17147, 17148, 17149, 17150, 17151, 17152});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GroupManager(long groupId) {
        nativeHandle = groupId;
        groupModel = new GroupModel(groupId);
    }

    @Override
    public void onDestroy() {
        unRegisterGroupListener();
        // The model destroys its GroupBusiness and then runs BaseModel's own teardown.
        groupModel.onDestroy();
    }

    /**
     * Replaces the listener: the group's events go to this one from now on.
     */
    @Override
    public void registerGroupListener(IGroupListener listener) {
        unRegisterGroupListener();
        // The old handler was released just above, so it has left the event bus and cannot keep
        // firing beside the new one, which registers itself in its constructor. A null listener
        // still yields a registered handler whose callbacks return early.
        groupEvents = new GroupEventHandler(nativeHandle, listener);
    }

    @Override
    public void unRegisterGroupListener() {
        // The field is null before any registration or after a release, so a repeated call does
        // nothing.
        if (groupEvents != null) {
            groupEvents.release();
            groupEvents = null;
        }
    }

    @Override
    public void getGroupDevList(IGetDevicesInGroupCallback callback) {
        groupModel.getGroupDevList(callback);
    }

    @Override
    public void dismissGroup(IControlCallback callback) {
        groupModel.dismissGroup(callback);
    }

    @Override
    public void updateGroupRelations(List<String> groupDevices, IControlCallback callback) {
        groupModel.updateGroupRelations(groupDevices, callback);
    }

    @Override
    public void publishDps(String command, IControlCallback callback) {
        groupModel.publishDps(command, callback);
    }

    @Override
    public void updateGroupName(String name, IControlCallback callback) {
        groupModel.updateGroupName(name, callback);
    }
}
