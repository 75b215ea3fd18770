/*
 * Adapts a network result listener for a firmware upgrade-info query to an IHardwareUpdateInfo
 * callback. A successful response forwards the parsed HardwareUpgradeBean to callback.onSuccess. A
 * failure forwards the response's own error code and message to callback.onError. The model
 * reference is stored by the constructor but read by neither result method.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Listener whose result is a HardwareUpgradeBean, reported through an IHardwareUpdateInfo
 * callback.
 */
class FirmwareUpgradeInfoListener implements Business.ResultListener<HardwareUpgradeBean> {
    FirmwareUpgradeModel firmwareUpgradeModel;
    IHardwareUpdateInfo callback;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{25747, 25748, 25749, 25750, 25751});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     FirmwareUpgradeInfoListener(FirmwareUpgradeModel firmwareUpgradeModel, IHardwareUpdateInfo callback) {
        this.firmwareUpgradeModel = firmwareUpgradeModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, HardwareUpgradeBean result, String errorMsg) {
        // Both code and message come from bizResponse; the errorMsg parameter is ignored.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse bizResponse, HardwareUpgradeBean result, String errorMsg) {
        // Only the parsed bean reaches the callback; the response and errorMsg are dropped.
        callback.onSuccess(result);
    }
}
