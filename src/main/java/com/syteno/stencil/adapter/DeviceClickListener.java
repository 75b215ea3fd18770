package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * View click listener bound to one BLEDeviceAdapter. The handling is native.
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
    public native void onClick(View view);
}
