package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Listener whose result is an UpgradeInfoBean. It uses the same IHardwareUpdateInfo callback type
 * as FirmwareUpgradeModel$1.
 */
class FirmwareUpgradeModel$2 implements Business.ResultListener<UpgradeInfoBean> {
    FirmwareUpgradeModel firmwareUpgradeModel;
    IHardwareUpdateInfo callback;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{26065, 26066, 26067, 26068, 26069});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     /**
      * Nothing is assigned here, so both fields keep their null default.
      */
     FirmwareUpgradeModel$2(FirmwareUpgradeModel firmwareUpgradeModel, IHardwareUpdateInfo callback) {
    }

    @Override
    public native void onFailure(BusinessResponse bizResponse, UpgradeInfoBean result, String errorMsg) ;

    public native void onSuccess(BusinessResponse bizResponse, UpgradeInfoBean result, String errorMsg) ;
}
