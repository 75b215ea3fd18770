package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.device.event.DevInfoUpdateEvent;
import com.tuya.smart.android.device.event.DevInfoUpdateEventModel;
import com.tuya.smart.android.device.event.DevUpdateEvent;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.android.device.event.GwUpdateEvent;
import com.tuya.smart.android.device.event.GwUpdateEventModel;
import com.tuya.smart.sdk.api.IDevListener;

/**
 * Implements seven event interfaces. Each onEvent or onEventMainThread overload is chosen by its
 * model type, so no two handlers here can take the same model type.
 */
public class DeviceEventHandler implements MqttStatusEvent, NetWorkStatusEvent,
        DevInfoUpdateEvent, DevUpdateEvent, DpUpdateEvent, GwRelationEvent,
        GwUpdateEvent {

    /**
     * No Java code assigns this, so it is null unless a native method sets it.
     */
    private String devId;

    private IDevListener devListener;

    static {
        fixHelper.fixfunc(new int[]{17047, 17048, 17049, 17050, 17051, 17052, 17053, 17054, 17055, 17056});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceEventHandler(String devId, IDevListener listener) {
        this.devListener = listener;

    }

    public native void release();

    /**
     * The handler that watches the device with the given id for a TuyaDevice.
     */
    public static native DeviceEventHandler getTuyaDeviceMonitor(String devId);

    public native void registerDevListener(IDevListener listener);

    public native void unRegisterDevListener();


    /**
     * Network and MQTT status come through onEvent, and device, data-point and gateway updates
     * come through onEventMainThread; keep new handlers in the matching group.
     */
    @Override
    public native void onEvent(NetWorkStatusEventModel netWorkStatusEventModel);


    /**
     * Not an interface method; takes network availability and the home MQTT connection state as
     * separate flags.
     */
    public native void onNetworkChanged(boolean available, boolean homeMqttConnect);

    @Override
    public native void onEvent(MqttStatusEventModel mqttStatusEventModel);

    @Override
    public native void onEventMainThread(DevInfoUpdateEventModel devInfoUpdateEventModel);

    @Override
    public native void onEventMainThread(DevUpdateEventModel devUpdateEventModel);

    @Override
    public native void onEventMainThread(DpUpdateEventModel dpUpdateEventModel);

    @Override
    public native void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel);

    @Override
    public native void onEventMainThread(GwUpdateEventModel gwUpdateEventModel);
}
