/*
 * Carries no data; its arrival alone is the signal, so any instance means the same as any other.
 */
package com.tuya.smart.android.device.event;

/**
 * Posted when the list of devices or groups changed, so lists built from it are built again.
 */
public class DeviceListChangeEventModel {

    public DeviceListChangeEventModel() {
    }
}
