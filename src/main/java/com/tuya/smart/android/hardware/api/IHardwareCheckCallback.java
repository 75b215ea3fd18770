package com.tuya.smart.android.hardware.api;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

/**
 * Filter the hardware manager applies to gateways found on the LAN ({@code
 * SyteNoHardwareManager.setFilter}): only the gateways it accepts are connected to.
 */
public interface IHardwareCheckCallback {
    /**
     * True when the app is to connect to the gateway found on the LAN.
     */
    boolean onCheck(HgwBean gw);
}
