package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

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
    public void onError(String errorCode, String errorMsg) {
        IFirmwareUpgradeListener listener = FirmwareUpgradePresenter.upgradeListenerOf(presenter);
        if (listener != null) {
            listener.onFailure(FirmwareUpgradeEnum.TY_GW, errorCode, errorMsg);
        }
    }

    @Override
    public void onProgress(int progress) {
        IFirmwareUpgradeListener listener = FirmwareUpgradePresenter.upgradeListenerOf(presenter);
        if (listener != null) {
            listener.onProgress(FirmwareUpgradeEnum.TY_GW, progress);
        }
    }

    /**
     * The device is ready to take the firmware: the upgrade stands at 0 percent.
     */
    @Override
    public void onReady() {
        onProgress(0);
    }

    @Override
    public void onUpdated() {
        IFirmwareUpgradeListener listener = FirmwareUpgradePresenter.upgradeListenerOf(presenter);
        if (listener != null) {
            listener.onSuccess(FirmwareUpgradeEnum.TY_GW);
        }
    }

    /**
     * The device started writing; its percent follows in progress events.
     */
    @Override
    public void onUpdating() {
        onProgress(0);
    }

    /**
     * The cloud passed the command on: the upgrade has started, at 0 percent.
     */
    @Override
    public void sendUpgradeCommandSuccess() {
        onProgress(0);
    }
}
