/*
 * Caches one DevModel per device id in a process-wide singleton, so every caller asking for the
 * same id shares one model until removeDevModel drops it; all access to the map goes through
 * synchronized methods.
 */
package com.tuya.smart.sdk;

import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the {@link DevModel} of a device, one per device id.
 */
public class DeviceModelManager {
    private static DeviceModelManager sInstance;
    private final Map<String, DevModel> mDevModels = new HashMap<>();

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
    public synchronized DevModel getDevModel(String devId) {
        DevModel devModel = mDevModels.get(devId);
        if (devModel == null) {
            // The application and getMqttUserName are read only when a model is first built; later
            // calls return the cached model as it is.
            devModel = new DevModel(TuyaSdk.getApplication(), TuyaSmartNetWork.getMqttUserName(), devId);
            mDevModels.put(devId, devModel);
        }
        return devModel;
    }

    /**
     * Drops the model of a device that left the user; its requests still under way (a reset whose
     * removal the cloud pushed first) answer their callers.
     */
    public synchronized void removeDevModel(String devId) {
        // Removing an unknown id does nothing; the next getDevModel for a removed id builds a new
        // model.
        mDevModels.remove(devId);
    }
}
