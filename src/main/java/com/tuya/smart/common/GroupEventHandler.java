package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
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
import com.tuya.smart.sdk.api.IGroupListener;

/**
 * Unlike DeviceEventHandler, this does not implement DevInfoUpdateEvent, and it adds a handler for
 * GroupDevicesUpdateModel.
 */
public class GroupEventHandler implements MqttStatusEvent, NetWorkStatusEvent,
        DevUpdateEvent, DpUpdateEvent, GwRelationEvent,
        GwUpdateEvent {

    /**
     * No Java code assigns this, so it holds 0 unless a native method sets it.
     */
    private long nativeHandle;

    private IGroupListener groupListener;
    /**
     * Null unless a native method sets it; the constructor stores only the listener.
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
    }

    private native String getGroupId();

    /**
     * Private, like unregisterListeners and clearListeners, so only this class can call them.
     */
    private native void registerListeners();

    private native void unregisterListeners();

    public native void release();

    private native void clearListeners();

    @Override
    public native void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel);

    public native void onEventMainThread(GroupDevicesUpdateModel groupDevicesUpdateModel);

    @Override
    public native void onEvent(NetWorkStatusEventModel netWorkStatusEventModel);

    public native void onNetworkChanged(boolean available, boolean homeMqttConnect);

    @Override
    public native void onEvent(MqttStatusEventModel mqttStatusEventModel);

    @Override
    public native void onEventMainThread(DevUpdateEventModel devUpdateEventModel);

    @Override
    public native void onEventMainThread(DpUpdateEventModel dpUpdateEventModel);


    @Override
    public native void onEventMainThread(GwUpdateEventModel gwUpdateEventModel);
}
