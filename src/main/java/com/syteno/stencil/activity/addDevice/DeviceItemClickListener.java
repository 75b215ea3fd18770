/*
 * Click listener for a row in the BLE device list: it passes the tapped device to the screen's
 * presenter, read through presenterOf on each click, and asks it to start configuring that device.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.BLEDeviceAdapter;

import unnamed.BleDeviceInfo;

class DeviceItemClickListener implements BLEDeviceAdapter.OnDeviceItemClick {
    BLEDeviceConfigActivity activity;

    static {
        fixHelper.fixfunc(new int[]{12583, 12584});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DeviceItemClickListener(BLEDeviceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceItemClick(BleDeviceInfo bleDevice) {
        BLEDeviceConfigActivity.presenterOf(activity).startConfig(bleDevice);
    }
}
