/*
 * Passes each gateway that MultiEZSearchNew reports to EzConfigTask.reportCloudDevice. New finds
 * go with firstSeen true, so they are reported found, bound and, when online, active. Updates go
 * with false, so only an online update is reported.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.security.device.connect.MultiEZSearchNew;

import java.util.List;

class SearchListener implements MultiEZSearchNew.IMultiEZSearchListener {
    EzConfigTask ezConfigTask;

    static {
        fixHelper.fixfunc(new int[]{26382, 26383, 26384});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SearchListener(EzConfigTask searchTask) {
        this.ezConfigTask = searchTask;
    }

    @Override public void onDevicesFound(List<GwDevResp> devices) {
        // Each entry is reported on its own. After the run ends, runningListenerOf makes every
        // report a no-op.
        for (GwDevResp device : devices) {
            EzConfigTask.reportCloudDevice(ezConfigTask, device, true);
        }
    }

    @Override public void onDevicesUpdated(List<GwDevResp> devices) {
        for (GwDevResp device : devices) {
            EzConfigTask.reportCloudDevice(ezConfigTask, device, false);
        }
    }
}
