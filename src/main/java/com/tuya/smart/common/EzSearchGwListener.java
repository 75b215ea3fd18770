/*
 * LAN-scan listener of EzSearchPresenter. For each unactivated gateway reported, it points the
 * active model at the id and sends the activation when the gateway is on the LAN. The outcome goes
 * to an EzSearchControlCallback.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.security.device.link.BaseECSearch;

class EzSearchGwListener implements BaseECSearch.ActiveGWListener {
    EzSearchPresenter ezSearchPresenter;

    static {
        fixHelper.fixfunc(new int[]{4711, 4712});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzSearchGwListener(EzSearchPresenter basePresenter) {
        this.ezSearchPresenter = basePresenter;
    }

    @Override
    public void onGwActive(String gwId) {
        // an unactivated gateway on the LAN (old protocol) is told to activate itself
        EzSearchControlCallback callback = new EzSearchControlCallback(this, gwId);
        ApActiveModel activeModel = SyteNoDevice.getInstance().getActiveModel();
        // isGWExists and active take no id, so the id has to be set on the model first.
        activeModel.setGwId(gwId);
        if (activeModel.isGWExists()) {
            activeModel.active();
            callback.onSuccess();
        } else {
            // The code and text end up only in the log.
            callback.onError("GW_NOT_FOUND", "gateway " + gwId + " is not on the LAN");
        }
    }
}
