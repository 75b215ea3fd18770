package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;

/**
 * Update action callbacks bound to a single presenter. HardwareUpdateListener implements the same
 * interface with the same shape.
 */
class HardwareUpdateCallback implements IHardwareUpdateAction {
    FirmwareUpgradePresenter presenter;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{28357, 28358, 28359, 28360, 28361, 28362, 28363});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HardwareUpdateCallback(FirmwareUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public native void onError(String errorCode, String errorMsg);

    @Override
    public native void onProgress(int progress);

    @Override
    public native void onReady();

    @Override
    public native void onUpdated();

    @Override
    public native void onUpdating();

    @Override
    public native void sendUpgradeCommandSuccess();
}
