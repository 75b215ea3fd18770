package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * Progress and outcome of a firmware upgrade started through the SDK device. Each call names the
 * firmware it is about (gateway or device).
 */
public interface IFirmwareUpgradeListener {

    /**
     * The upgrade finished and the device runs the new firmware.
     */
    void onSuccess(FirmwareUpgradeEnum type);

    /**
     * The upgrade could not be started or failed on the device.
     */
    void onFailure(FirmwareUpgradeEnum type, String code, String error);

    /**
     * Upgrade progress in percent (0..100).
     */
    void onProgress(FirmwareUpgradeEnum type, int progress);
}
