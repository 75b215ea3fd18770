/*
 * Declares three asynchronous firmware operations. The info query reports through
 * IHardwareUpdateInfo, which FirmwareUpgradeInfoListener adapts network results to. Both upgrades
 * report through IHardwareUpdateAction.
 */
package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.mvp.model.IModel;

/**
 * SDK model for the firmware of one device: query the upgrade info, upgrade the device firmware,
 * upgrade the gateway firmware. onDestroy comes from IModel.
 */
public interface IFirmwareUpgradeModel extends IModel {

    /**
     * Upgrades the device's firmware.
     */
    void upgradeNow(IHardwareUpdateAction callback);

    /**
     * Upgrades the gateway's own firmware.
     */
    void upgradeGWNow(IHardwareUpdateAction callback);

    void getFirmwareUpgradeInfo(IHardwareUpdateInfo callback);
}
