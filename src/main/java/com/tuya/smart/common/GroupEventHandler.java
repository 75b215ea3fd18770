package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.device.event.DevUpdateEvent;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GroupDevicesUpdateModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.android.device.event.GwUpdateEvent;
import com.tuya.smart.android.device.event.GwUpdateEventModel;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DeviceEventHandler, this does not implement DevInfoUpdateEvent, and it adds a handler for
 * GroupDevicesUpdateModel. The group's events are those of its devices: a dp a device reports,
 * and the group's online state (online while any of its devices is).
 */
public class GroupEventHandler implements MqttStatusEvent, NetWorkStatusEvent,
        DevUpdateEvent, DpUpdateEvent, GwRelationEvent,
        GwUpdateEvent {

    /**
     * The id of the group.
     */
    private long nativeHandle;

    private IGroupListener groupListener;
    /**
     * The group id as text.
     */
    private String groupId;

    static {
        fixHelper.fixfunc(new int[]{12621, 12622, 12623, 12624, 12625, 12626, 12627, 12628, 12629, 12630, 12631, 12632,
                12633, 12634});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GroupEventHandler(long handle, IGroupListener listener) {
        this.groupListener = listener;
        this.nativeHandle = handle;
        this.groupId = String.valueOf(handle);
        registerListeners();
    }

    private String getGroupId() {
        return groupId;
    }

    /**
     * Private, like unregisterListeners and clearListeners, so only this class can call them.
     */
    private void registerListeners() {
        if (!TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().register(this);
        }
    }

    private void unregisterListeners() {
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
    }

    /**
     * Stops watching: the handler leaves the event bus and drops the listener.
     */
    public void release() {
        unregisterListeners();
        clearListeners();
    }

    private void clearListeners() {
        groupListener = null;
    }

    /**
     * The user's devices were loaded again: the group's devices may have come or gone.
     */
    @Override
    public void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel) {
        IGroupListener listener = groupListener;
        if (listener != null && gwRelationUpdateEventModel.isSuccess()) {
            listener.onStatusChanged(isOnline());
        }
    }

    public void onEventMainThread(GroupDevicesUpdateModel groupDevicesUpdateModel) {
        IGroupListener listener = groupListener;
        if (listener != null && TextUtils.equals(getGroupId(), String.valueOf(groupDevicesUpdateModel.getGroupId()))) {
            listener.onStatusChanged(isOnline());
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel netWorkStatusEventModel) {
        onNetworkChanged(netWorkStatusEventModel.isAvailable(), SyteNoDevice.getInstance().isMqttConnect());
    }

    /**
     * The group can be reached when the network is up and either MQTT is or one of its devices is
     * connected on the LAN.
     */
    public void onNetworkChanged(boolean available, boolean homeMqttConnect) {
        IGroupListener listener = groupListener;
        if (listener == null) {
            return;
        }
        boolean intranet = false;
        for (String devId : getDevIds()) {
            GwWrapperBean gw = SyteNoDevice.getInstance().getGw(devId);
            if (gw != null && gw.isIntranetControl()) {
                intranet = true;
                break;
            }
        }
        listener.onNetworkStatusChanged(available && (homeMqttConnect || intranet));
    }

    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        onNetworkChanged(TuyaSmartNetWork.hasConnection(), mqttStatusEventModel.isAvailable());
    }

    @Override
    public void onEventMainThread(DevUpdateEventModel devUpdateEventModel) {
        IGroupListener listener = groupListener;
        if (listener != null && isMember(devUpdateEventModel.getGwId(), devUpdateEventModel.getDevId())) {
            listener.onStatusChanged(isOnline());
        }
    }

    /**
     * A dp one of the group's devices reported is the group's.
     */
    @Override
    public void onEventMainThread(DpUpdateEventModel dpUpdateEventModel) {
        IGroupListener listener = groupListener;
        if (listener != null && isMember(dpUpdateEventModel.getGwId(), dpUpdateEventModel.getDevId())) {
            listener.onDpUpdate(dpUpdateEventModel.getDps());
        }
    }


    @Override
    public void onEventMainThread(GwUpdateEventModel gwUpdateEventModel) {
        IGroupListener listener = groupListener;
        if (listener != null && isMember(gwUpdateEventModel.getGwId(), null)) {
            listener.onStatusChanged(isOnline());
        }
    }

    /**
     * The ids of the group's devices as last loaded; none when the group is not loaded.
     */
    private List<String> getDevIds() {
        GroupBean group = TuyaUser.getDeviceInstance().getGroupBean(nativeHandle);
        return group == null || group.getDevIds() == null ? new ArrayList<String>() : group.getDevIds();
    }

    private boolean isMember(String gwId, String devId) {
        for (String member : getDevIds()) {
            if (TextUtils.equals(member, gwId) || TextUtils.equals(member, devId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Online while any device of the group is.
     */
    private boolean isOnline() {
        for (String devId : getDevIds()) {
            DeviceBean device = TuyaUser.getDeviceInstance().getDev(devId);
            if (device != null && device.getIsOnline()) {
                return true;
            }
        }
        return false;
    }
}
