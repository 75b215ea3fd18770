/*
 * Result of asking one LAN gateway to activate for EzSearchPresenter. On success the id goes to
 * onIdsReceived as a one-element list, and from there to the cloud search. On error it is only
 * logged and the presenter is not told.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import com.tuya.smart.android.hardware.model.IControlCallback;

class EzSearchControlCallback implements IControlCallback {
    String gwId;
    EzSearchGwListener ezSearchGwListener;

    static {
        fixHelper.fixfunc(new int[]{4977, 4978, 4979});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzSearchControlCallback(EzSearchGwListener searchGwListener, String gwId2) {
        this.ezSearchGwListener = searchGwListener;
        this.gwId = gwId2;
    }

    @Override
    public void onError(String code, String error) {
        L.e("EzSearchControlCallback", "activation of " + gwId + " not sent: " + code + " " + error);
    }

    @Override
    public void onSuccess() {
        // activation sent: the cloud is watched for the gateway
        ArrayList<String> ids = new ArrayList<>();
        ids.add(gwId);
        // Goes through the presenter's handler, unlike EzControlCallback's fresh main-looper
        // Handler, so the presenter's cancel can drop it with removeMessages(MSG_IDS).
        ezSearchGwListener.ezSearchPresenter.onIdsReceived(ids);
    }
}
