package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;

import java.util.List;

/**
 * Group operations here match GroupModel's names and parameters, so keep the two in step when a
 * signature changes. GroupModel's updateGroupDisplayName has no counterpart here.
 */
public class GroupManager implements ITuyaGroup {
    private GroupModel groupModel;

    private GroupEventHandler groupEvents;

    /**
     * No Java code assigns this, so it holds 0 unless a native method sets it.
     */
    private long nativeHandle;

    static {
        fixHelper.fixfunc(new int[]{17144, 17145, 17146, 17147, 17148, 17149, 17150, 17151, 17152});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GroupManager(long groupId) {

    }

    @Override
    public native void onDestroy();

    @Override
    public native void registerGroupListener(IGroupListener listener);

    @Override
    public native void unRegisterGroupListener();

    @Override
    public native void getGroupDevList(IGetDevicesInGroupCallback callback);

    @Override
    public native void dismissGroup(IControlCallback callback);

    @Override
    public native void updateGroupRelations(List<String> groupDevices, IControlCallback callback);

    @Override
    public native void publishDps(String command, IControlCallback callback);

    @Override
    public native void updateGroupName(String name, IControlCallback callback);
}
