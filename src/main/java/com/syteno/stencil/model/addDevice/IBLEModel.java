/*
 * Model contract to start a BLE scan, read the devices found and add one.
 */
package com.syteno.stencil.model.addDevice;

import java.util.List;

import unnamed.BleDeviceInfo;

public interface IBLEModel {
    void startScan();

    List<BleDeviceInfo> getDeviceList();

    void addDevice(BleDeviceInfo wrapper);
}
