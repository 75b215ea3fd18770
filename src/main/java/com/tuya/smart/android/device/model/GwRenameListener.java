/*
 * Completes one gateway rename request for a name fixed at construction. On success it first
 * passes the name to devModel.renamed and then calls callback.onSuccess. On failure it passes the
 * response's error code and message to callback.onError and leaves the model untouched. The
 * Boolean result is never inspected, so any success response counts as renamed.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Boolean result listener that also carries a name.
 */
class GwRenameListener implements Business.ResultListener<Boolean> {
     String name;
     IControlCallback callback;
     DevModel devModel;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{1952, 1953, 1954, 1955, 1956});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

     GwRenameListener(DevModel devModel, IControlCallback callback, String name) {
         this.devModel = devModel;
         this.callback = callback;
         this.name = name;
     }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMsg) {
        // The model is updated before the callback runs, so code inside onSuccess that reads the
        // model already sees the new name.
        devModel.renamed(name);
        callback.onSuccess();
    }
}
