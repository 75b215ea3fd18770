/*
 * Adapts the cloud's answer to a device firmware upgrade command to IHardwareUpdateAction: a
 * failure reports the response's code and message through onError, and success calls
 * sendUpgradeCommandSuccess. The outcome of the upgrade itself comes later through ROM update
 * events, not through this listener.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Boolean result listener that reports to an IHardwareUpdateAction.
 */
class FirmwareDevUpgradeListener implements Business.ResultListener<Boolean> {
     IHardwareUpdateAction callback;
     FirmwareUpgradeModel firmwareUpgradeModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{19292, 19293, 19294, 19295, 19296});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     FirmwareDevUpgradeListener(FirmwareUpgradeModel firmwareUpgradeModel, IHardwareUpdateAction callback) {
        // Keeps the owning model and the callback for the lifetime of the request.
        this.firmwareUpgradeModel = firmwareUpgradeModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        // The upgrade is not sent on; code and message come from bizResponse.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    /**
     * The cloud passed the command on; the device reports the rest through ROM update events.
     */
    public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        callback.sendUpgradeCommandSuccess();
    }
}
