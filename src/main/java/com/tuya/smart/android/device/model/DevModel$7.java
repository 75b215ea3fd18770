package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Boolean result listener for an IControlCallback.
 */
class DevModel$7 implements Business.ResultListener<Boolean> {
     IControlCallback callback;
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{2936, 2937, 2938, 2939, 2940});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     /**
      * No field is set by this constructor, so callback and devModel stay null.
      */
     DevModel$7(DevModel devModel, IControlCallback callback) {
    }

    @Override
    public native void onFailure(BusinessResponse bizResponse, Boolean result, String errorMsg) ;

    public native void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMsg) ;
}
