package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.business.GroupBusiness;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.event.GroupDevicesUpdateModel;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The cloud operations of one group. After the cloud accepts a change, the group cached in
 * TuyaUser.getDeviceInstance() takes it too.
 */
public class GroupModel extends BaseModel {

    /**
     * The id of the group this model works on.
     */
    private long nativePointer;

    private GroupBusiness groupBusiness;

    /**
     * Error codes of requests refused before they are sent.
     */
    public static final String ERROR_DEVICES = "11003";
    public static final String ERROR_DPS = "11001";

    static {
        // Registers the native bodies of this class's methods
        fixHelper.fixfunc(new int[]{16800, 16801, 16802, 16803, 16804, 16805, 16806, 16807, 16808});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GroupModel(long nativePointer) {
        this.nativePointer = nativePointer;
        this.groupBusiness = new GroupBusiness();
    }

    @Override
    public void onDestroy() {
        groupBusiness.onDestroy();
        super.onDestroy();
    }

    /**
     * 获取群组设备列表
     */
    public void getGroupDevList(IGetDevicesInGroupCallback callback) {
        groupBusiness.queryGroupDevList(nativePointer, new GroupDevListListener(this, callback));
    }

    /**
     * 解散群组
     */
    public void dismissGroup(IControlCallback callback) {
        groupBusiness.dismissGroup(nativePointer, new GroupCallbackListener(this, callback));
    }

    /**
     * 更新群组设备
     *
     * @param groupDevices 设备列表 deviceId
     */
    public void updateGroupRelations(List<String> groupDevices, IControlCallback callback) {
        if (!hasValidDevIds(groupDevices)) {
            callback.onError(ERROR_DEVICES, "invalid devices " + groupDevices);
            return;
        }
        groupBusiness.updateGroupRelations(nativePointer, groupDevices,
                new GroupRelationsCallbackListener(this, callback, groupDevices));
    }

    /**
     * The command must be a JSON object of dps; it is sent to the group's devices as it is.
     */
    public void publishDps(String command, IControlCallback callback) {
        LinkedHashMap<String, Object> dps;
        try {
            dps = JSON.parseObject(command, new LinkedMapTypeReference(this));
        } catch (RuntimeException e) {
            dps = null;
        }
        if (dps == null || dps.isEmpty()) {
            callback.onError(ERROR_DPS, "invalid dps " + command);
            return;
        }
        groupBusiness.publishDps(nativePointer, command, new GroupControlListener(this, callback));
    }

    public void updateGroupName(String name, IControlCallback callback) {
        groupBusiness.updateGroupName(nativePointer, name, new GroupNameCallbackListener(this, callback, name));
    }

    /**
     * Private, so only this class calls it. Every id must be one of the user's loaded devices; an
     * empty list is valid (the group then holds none).
     */
    private boolean hasValidDevIds(List<String> groupDevices) {
        if (groupDevices == null) {
            return false;
        }
        for (String devId : groupDevices) {
            if (devId == null || TuyaUser.getDeviceInstance().getDev(devId) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cached group shows the name (the cloud has taken it already); the callback hears of
     * success.
     */
    public void updateGroupDisplayName(String name, final IControlCallback callback) {
        GroupBean group = getGroupBean();
        if (group != null) {
            group.setName(name);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The cached group of this model, or null when the user has none with its id.
     */
    GroupBean getGroupBean() {
        return TuyaUser.getDeviceInstance().getGroupBean(nativePointer);
    }

    /**
     * The cloud dismissed the group: it leaves the cache.
     */
    void removeLocal() {
        List<GroupBean> groups = new ArrayList<>();
        for (GroupBean group : TuyaUser.getDeviceInstance().getGroupList()) {
            if (group.getId() != nativePointer) {
                groups.add(group);
            }
        }
        TuyaUser.getDeviceInstance().setGroupList(groups);
    }

    /**
     * The cloud took the group's new devices: the cached group holds them, and those watching the
     * group hear of it.
     */
    void relationsUpdated(List<String> devIds) {
        GroupBean group = getGroupBean();
        if (group != null) {
            group.setDevIds(new ArrayList<>(devIds));
        }
        TuyaSdk.getEventBus().post(new GroupDevicesUpdateModel(nativePointer));
    }
}
