package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;

/**
 * Update action callbacks bound to a single presenter. HardwareUpdateCallback implements the same
 * interface with the same shape.
 */
class HardwareUpdateListener implements IHardwareUpdateAction {
    FirmwareUpgradePresenter presenter;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{28431, 28432, 28433, 28434, 28435, 28436, 28437});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HardwareUpdateListener(FirmwareUpgradePresenter presenter) {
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
