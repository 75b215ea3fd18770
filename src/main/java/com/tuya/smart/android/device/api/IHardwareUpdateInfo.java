/*
 * Callback of a firmware upgrade info query: onSuccess receives the upgrade bean, and onError
 * receives an error code and message.
 */
package com.tuya.smart.android.device.api;

import com.tuya.smart.android.device.bean.HardwareUpgradeBean;

/**
 * Answer of a firmware upgrade info query.
 */
public interface IHardwareUpdateInfo {

    void onSuccess(HardwareUpgradeBean hardwareUpgradeInfo);

    void onError(String code, String error);
}
