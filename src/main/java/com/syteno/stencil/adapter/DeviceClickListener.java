package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

import unnamed.BleDeviceInfo;

/**
 * View click listener bound to one BLEDeviceAdapter: a tap on a row's add button hands the row's
 * device to the adapter's OnDeviceItemClick.
 */
class DeviceClickListener implements View.OnClickListener {

    BLEDeviceAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{4693, 4694});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The adapter is stored as given, with no null check.
     */
    DeviceClickListener(BLEDeviceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Object item = view.getTag();
        BLEDeviceAdapter.OnDeviceItemClick listener = BLEDeviceAdapter.deviceItemClickOf(adapter);
        if (item instanceof BleDeviceInfo && listener != null) {
            listener.onDeviceItemClick((BleDeviceInfo) item);
        }
    }
}
