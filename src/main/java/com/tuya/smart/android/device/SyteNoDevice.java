package com.tuya.smart.android.device;

import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.common.ApActiveModel;
import com.tuya.smart.common.MqttClientModel;

import java.util.Map;

import unnamed.GwDeviceCache;

/**
 * Entry of the device SDK: the user's gateways and devices (kept in {@link GwDeviceCache}), their
 * loading from the cloud, and the state of the MQTT link.
 */
public class SyteNoDevice {
    private static SyteNoDevice sInstance;

    /**
     * True when the device data came from the offline cache, so dps are asked from a gateway as
     * soon as it shows up on the LAN.
     */
    public boolean offlineData;

    public static synchronized SyteNoDevice getInstance() {
        if (sInstance == null) {
            sInstance = new SyteNoDevice();
        }
        return sInstance;
    }

    private SyteNoDevice() {
    }

    /**
     * The cached gateway, or null.
     */
    public GwWrapperBean getGw(String gwId) {
        return GwDeviceCache.getInstance().getGwWrapper(gwId);
    }

    /**
     * The cached device of the gateway, or null.
     */
    public DevWrapperBean getDev(String gwId, String devId) {
        return GwDeviceCache.getInstance().getDevWrapper(gwId, devId);
    }

    /**
     * The device's schema keyed by dp id, or null when the device is not cached.
     */
    public Map<String, SchemaBean> getSchema(String gwId, String devId) {
        DevWrapperBean dev = getDev(gwId, devId);
        return dev == null ? null : dev.getSchemaMap();
    }

    /**
     * The device's current dps (the cached map itself), or null when the device is not cached.
     */
    public Map<String, Object> getDps(String gwId, String devId) {
        DevWrapperBean dev = getDev(gwId, devId);
        return dev == null ? null : dev.getDps();
    }

    public boolean isMqttConnect() {
        return MqttClientModel.getInstance().isRealConnect();
    }

    /**
     * Loads the user's gateways from the cloud into the cache, then posts the gateway relation
     * event.
     */
    public native void queryGwList();

    /**
     * Loads one gateway from the cloud into the cache again.
     */
    public native void queryGw(String gwId);

    /**
     * Loads a gateway that was added to the user (cloud protocol 0 "add").
     */
    public native void addGw(String gwId);

    /**
     * Drops a gateway that was removed from the user or no longer shared (cloud protocol 0 "del").
     */
    public native void removeGw(String gwId, Boolean isShare);

    /**
     * The model of the running AP-mode activation, told which gateway answered in AP mode.
     */
    public native ApActiveModel getActiveModel();
}
