/*
 * Firmware upgrade model contract that extends IFirmwareUpgrade with a listener setter and a
 * second start and cancel pair.
 */
package com.syteno.stencil.model.firmware;

import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.syteno.stencil.presenter.firmware.IFirmwareUpgrade;

public interface IFirmwareUpgradeModel extends IFirmwareUpgrade {


    void setUpgradeListener(IFirmwareUpgradeListener listener);

    void startUpgrade2();

    void cancelUpgrade2();
}
