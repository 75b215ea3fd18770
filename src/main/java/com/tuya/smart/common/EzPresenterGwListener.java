/*
 * Turns a gateway that EzSearchPresenter's EZ broadcast reports as activated into a one-element id
 * list for onIdsReceived. onIdsReceived queues the list as MSG_IDS, so onDeviceFound runs on the
 * presenter's handler.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;
import com.tuya.smart.security.device.link.BaseECSearch;

class EzPresenterGwListener implements BaseECSearch.ActiveGWListener {
    EzSearchPresenter ezSearchPresenter;

    static {
        fixHelper.fixfunc(new int[]{4807, 4808});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzPresenterGwListener(EzSearchPresenter presenter) {
        this.ezSearchPresenter = presenter;
    }

    @Override
    public void onGwActive(String gwId) {
        // the cloud saw the gateway come up with the token
        ArrayList<String> ids = new ArrayList<>();
        ids.add(gwId);
        // The LAN path's EzSearchControlCallback uses the same entry, so both sources go through
        // the running and null checks of onDeviceFound.
        ezSearchPresenter.onIdsReceived(ids);
    }
}
