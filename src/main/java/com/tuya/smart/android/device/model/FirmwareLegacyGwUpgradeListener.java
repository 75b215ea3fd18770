/*
 * Adapts the cloud's answer to an upgrade command to IHardwareUpdateAction in the same way as the
 * other firmware listeners. A failure reports the response's code and message, and success calls
 * sendUpgradeCommandSuccess.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * A third Boolean listener reporting to an IHardwareUpdateAction.
 */
class FirmwareLegacyGwUpgradeListener implements Business.ResultListener<Boolean> {
     IHardwareUpdateAction callback;
     FirmwareUpgradeModel firmwareUpgradeModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{19112, 19113, 19114, 19115, 19116});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     FirmwareLegacyGwUpgradeListener(FirmwareUpgradeModel firmwareUpgradeModel, IHardwareUpdateAction callback) {
        // Keeps the owning model and the callback for the lifetime of the request.
        this.firmwareUpgradeModel = firmwareUpgradeModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        // Code and message are read from bizResponse; the callback is told once.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    /**
     * The cloud passed the command on; the device reports the rest through ROM update events.
     */
    public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        callback.sendUpgradeCommandSuccess();
    }
}
