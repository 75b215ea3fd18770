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
class FirmwareUpgradeModel$3 implements Business.ResultListener<Boolean> {
     IHardwareUpdateAction callback;
     FirmwareUpgradeModel firmwareUpgradeModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{19292, 19293, 19294, 19295, 19296});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     /**
      * The body is empty, so callback and firmwareUpgradeModel stay null.
      */
     FirmwareUpgradeModel$3(FirmwareUpgradeModel firmwareUpgradeModel, IHardwareUpdateAction callback) {
    }

    @Override
    public native void onFailure(BusinessResponse bizResponse, Boolean result, String errorMsg) ;

    public native void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMsg) ;
}
