package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.GwWrapperBean;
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
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;

/**
 * Implements seven event interfaces. Each onEvent or onEventMainThread overload is chosen by its
 * model type, so no two handlers here can take the same model type.
 */
public class DeviceEventHandler implements MqttStatusEvent, NetWorkStatusEvent,
        DevInfoUpdateEvent, DevUpdateEvent, DpUpdateEvent, GwRelationEvent,
        GwUpdateEvent {

    private String devId;

    private IDevListener devListener;

    static {
        fixHelper.fixfunc(new int[]{17047, 17048, 17049, 17050, 17051, 17052, 17053, 17054, 17055, 17056});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceEventHandler(String devId, IDevListener listener) {
        this.devId = devId;
        this.devListener = listener;
        if (listener != null) {
            registerDevListener(listener);
        }
    }

    /**
     * Stops watching: the listener is dropped and the handler leaves the event bus.
     */
    public void release() {
        devListener = null;
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
    }

    /**
     * The handler that watches the device with the given id for a TuyaDevice: one for each
     * TuyaDevice, so each has its own listener.
     */
    public static DeviceEventHandler getTuyaDeviceMonitor(String devId) {
        return new DeviceEventHandler(devId, null);
    }

    /**
     * Replaces the listener and starts watching the device.
     */
    public void registerDevListener(IDevListener listener) {
        devListener = listener;
        if (!TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().register(this);
        }
    }

    public void unRegisterDevListener() {
        release();
    }


    /**
     * Network and MQTT status come through onEvent, and device, data-point and gateway updates
     * come through onEventMainThread; keep new handlers in the matching group.
     */
    @Override
    public void onEvent(NetWorkStatusEventModel netWorkStatusEventModel) {
        onNetworkChanged(netWorkStatusEventModel.isAvailable(), SyteNoDevice.getInstance().isMqttConnect());
    }


    /**
     * Not an interface method; takes network availability and the home MQTT connection state as
     * separate flags. The device can be reached when the network is up and either MQTT is or the
     * gateway is connected on the LAN.
     */
    public void onNetworkChanged(boolean available, boolean homeMqttConnect) {
        IDevListener listener = devListener;
        if (listener == null) {
            return;
        }
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(devId);
        boolean intranet = gw != null && gw.isIntranetControl();
        listener.onNetworkStatusChanged(devId, available && (homeMqttConnect || intranet));
    }

    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        onNetworkChanged(TuyaSmartNetWork.hasConnection(), mqttStatusEventModel.isAvailable());
    }

    @Override
    public void onEventMainThread(DevInfoUpdateEventModel devInfoUpdateEventModel) {
        IDevListener listener = devListener;
        if (listener != null && isMine(devInfoUpdateEventModel.getGwId(), devInfoUpdateEventModel.getDevId())) {
            listener.onDevInfoUpdate(devId);
        }
    }

    @Override
    public void onEventMainThread(DevUpdateEventModel devUpdateEventModel) {
        IDevListener listener = devListener;
        if (listener != null && isMine(devUpdateEventModel.getGwId(), devUpdateEventModel.getDevId())) {
            listener.onDevInfoUpdate(devId);
        }
    }

    @Override
    public void onEventMainThread(DpUpdateEventModel dpUpdateEventModel) {
        IDevListener listener = devListener;
        if (listener != null && isMine(dpUpdateEventModel.getGwId(), dpUpdateEventModel.getDevId())) {
            listener.onDpUpdate(devId, dpUpdateEventModel.getDps());
        }
    }

    /**
     * The user's gateways were loaded again: a device no longer among them was removed.
     */
    @Override
    public void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel) {
        IDevListener listener = devListener;
        if (listener != null && gwRelationUpdateEventModel.isSuccess() && SyteNoDevice.getInstance().getGw(devId) == null) {
            listener.onRemoved(devId);
        }
    }

    @Override
    public void onEventMainThread(GwUpdateEventModel gwUpdateEventModel) {
        IDevListener listener = devListener;
        if (listener != null && TextUtils.equals(devId, gwUpdateEventModel.getGwId())) {
            GwWrapperBean gw = SyteNoDevice.getInstance().getGw(devId);
            listener.onStatusChanged(devId, gw != null && gw.isOnline());
        }
    }

    /**
     * The device's id is its gateway's, so an event about the gateway or its own device is about
     * this device.
     */
    private boolean isMine(String gwId, String eventDevId) {
        return TextUtils.equals(devId, gwId) || TextUtils.equals(devId, eventDevId);
    }
}
