/*
 * Methods return nothing; every result reaches a callback or the registered listener.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import java.util.Map;

/**
 * One device as the SDK offers it to the app: control, properties, removal and firmware upgrade.
 * Implemented for Wi-Fi devices ({@link com.tuya.smart.sdk.TuyaDevice}) and BLE devices.
 */
public interface ITuyaDevice {
    /**
     * One listener per device object: unRegisterDevListener takes no argument, so it drops
     * whichever listener was registered.
     */
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    /**
     * @param dps JSON object of the dps to set (dp id to value)
     */
    void publishDps(String dps, IControlCallback callback);

    void renameDevice(String name, IControlCallback callback);

    void removeDevice(IControlCallback callback);

    void resetFactory(IControlCallback callback);

    /**
     * Asks the device to report the given dps.
     */
    void getDp(String dps, IControlCallback callback);

    void getFirmwareUpgradeInfo(IHardwareUpdateInfo callback);

    void getDeviceProperty(IPropertyCallback<Map> callback);

    /**
     * Key and value are plain strings, while getDeviceProperty hands properties back as a raw Map.
     */
    void saveDeviceProperty(String key, String value, IControlCallback callback);

    /**
     * upgradeFirmware takes no callback, so its progress and outcome are heard only through this
     * listener, which must be set before the upgrade starts.
     */
    void setHardwareUpgradeListener(IFirmwareUpgradeListener listener);

    void stopHardwareUpgrade();

    void upgradeFirmware(FirmwareUpgradeEnum type);

    void getDataPointStat(DataPointTypeEnum type, long dpId, int limit, String offsetTime,
                          IGetDataPointStatCallback callback);

    void onDestroy();
}
