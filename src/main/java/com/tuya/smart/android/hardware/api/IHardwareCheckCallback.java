package com.tuya.smart.android.hardware.api;

/**
 * Filter the hardware manager applies to gateways found on the LAN ({@code
 * SyteNoHardwareManager.setFilter}). No member is called through this type yet.
 */
public interface IHardwareCheckCallback {
}
