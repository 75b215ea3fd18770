package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.business.GroupBusiness;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;

import java.util.List;

/**
 * Only signatures live in Java; every operation body is native, so a change to any signature here
 * must be matched where the native bodies are registered.
 */
public class GroupModel extends BaseModel {

    /**
     * No Java code assigns this, so it holds 0 unless a native method sets it.
     */
    private long nativePointer;

    private GroupBusiness groupBusiness;

    static {
        // Registers the native bodies of this class's methods
        fixHelper.fixfunc(new int[]{16800, 16801, 16802, 16803, 16804, 16805, 16806, 16807, 16808});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GroupModel(long nativePointer) {

    }

    @Override
    public native void onDestroy();

    /**
     * 获取群组设备列表
     */
    public native void getGroupDevList(IGetDevicesInGroupCallback callback);

    /**
     * 解散群组
     */
    public native void dismissGroup(IControlCallback callback);

    /**
     * 更新群组设备
     *
     * @param groupDevices 设备列表 deviceId
     */
    public native void updateGroupRelations(List<String> groupDevices, IControlCallback callback);

    public native void publishDps(String command, IControlCallback callback);

    public native void updateGroupName(String name, IControlCallback callback);

    /**
     * Private, so only this class, including its native methods, can call it.
     */
    private native boolean hasValidDevIds(List<String> groupDevices);

    public native void updateGroupDisplayName(String name, final IControlCallback callback);
}
