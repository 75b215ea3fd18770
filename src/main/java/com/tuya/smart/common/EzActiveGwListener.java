/*
 * Handles a gateway reported by EzConfigTask's LAN scan. The active model is pointed at the
 * gateway's id and, if the gateway is on the LAN, told to activate. EzControlCallback then hands
 * the id back to the task on the main thread.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.security.device.link.BaseECSearch;

class EzActiveGwListener implements BaseECSearch.ActiveGWListener {
    EzConfigTask ezConfigTask;

    static {
        fixHelper.fixfunc(new int[]{26169, 26170});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzActiveGwListener(EzConfigTask searchTask) {
        this.ezConfigTask = searchTask;
    }

    @Override public void onGwActive(String gwId) {
        // an unactivated gateway on the LAN (old protocol) is told to activate itself
        EzControlCallback callback = new EzControlCallback(this, gwId);
        ApActiveModel activeModel = SyteNoDevice.getInstance().getActiveModel();
        // The id must be set first, because isGWExists and active take no id.
        activeModel.setGwId(gwId);
        if (activeModel.isGWExists()) {
            activeModel.active();
            callback.onSuccess();
        } else {
            // Only logged by EzControlCallback; the task hears nothing about a gateway that is not
            // on the LAN.
            callback.onError("GW_NOT_FOUND", "gateway " + gwId + " is not on the LAN");
        }
    }
}
