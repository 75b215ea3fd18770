/*
 * Pairs a FirmwareUpgradeEnum with the SDK's UpgradeInfoBean in public mutable fields with no
 * accessors. The no-argument constructor leaves both fields null, so readers must check them.
 */
package com.syteno.stencil.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * One firmware waiting to be upgraded: which firmware (gateway or device) and its upgrade info.
 * HardwareUpgradeUtil reads the fields directly.
 */
public class UpgradeInfoWrapperBean {

    public FirmwareUpgradeEnum type;
    public UpgradeInfoBean upgradeInfo;

    public UpgradeInfoWrapperBean() {
    }

    public UpgradeInfoWrapperBean(FirmwareUpgradeEnum type, UpgradeInfoBean upgradeInfo) {
        this.type = type;
        this.upgradeInfo = upgradeInfo;
    }
}
