/*
 * Adapts a gateway's upgrade info response to IHardwareUpdateInfo by wrapping the single
 * UpgradeInfoBean in a new HardwareUpgradeBean, so callers get the same result type as
 * FirmwareUpgradeInfoListener gives them. Failures go to onError with the response's code and
 * message.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Listener whose result is an UpgradeInfoBean. It uses the same IHardwareUpdateInfo callback type
 * as FirmwareUpgradeInfoListener.
 */
class FirmwareGwUpgradeInfoListener implements Business.ResultListener<UpgradeInfoBean> {
    FirmwareUpgradeModel firmwareUpgradeModel;
    IHardwareUpdateInfo callback;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{26065, 26066, 26067, 26068, 26069});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     FirmwareGwUpgradeInfoListener(FirmwareUpgradeModel firmwareUpgradeModel, IHardwareUpdateInfo callback) {
        this.firmwareUpgradeModel = firmwareUpgradeModel;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, UpgradeInfoBean result, String errorMsg) {
        // No bean is built on failure; only the error from bizResponse is passed on.
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse bizResponse, UpgradeInfoBean result, String errorMsg) {
        // An older gateway reports its one firmware, which is the gateway's.
        HardwareUpgradeBean upgradeBean = new HardwareUpgradeBean();
        // Only setGw is called on the fresh bean, so anything else in it keeps its constructor
        // defaults; a null result is stored as a null gateway entry.
        upgradeBean.setGw(result);
        callback.onSuccess(upgradeBean);
    }
}
