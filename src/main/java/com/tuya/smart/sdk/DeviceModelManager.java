package com.tuya.smart.sdk;

import com.tuya.smart.android.device.model.DevModel;

/**
 * Hands out the {@link DevModel} of a device, one per device id.
 */
public class DeviceModelManager {
    private static DeviceModelManager sInstance;

    public static synchronized DeviceModelManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceModelManager();
        }
        return sInstance;
    }

    private DeviceModelManager() {
    }

    /**
     * The model of the device (the gateway id), created for the logged-in user on first use.
     */
    public native DevModel getDevModel(String devId);
}
