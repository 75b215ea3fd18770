/*
 * Carries one gateway id from EzControlCallback onto the main thread, where run hands it to
 * EzConfigTask.reportDeviceFound; the task reports the find and starts the cloud search for it
 * unless the run has ended.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ActiveRunnable implements Runnable {
    EzConfigTask ezConfigTask;
    String gwId;

    static {
        fixHelper.fixfunc(new int[]{26242, 26243});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ActiveRunnable(EzConfigTask searchTask, String gwId) {
        this.ezConfigTask = searchTask;
        this.gwId = gwId;
    }

    @Override
    public void run() {
        EzConfigTask.reportDeviceFound(ezConfigTask, gwId);
    }
}
