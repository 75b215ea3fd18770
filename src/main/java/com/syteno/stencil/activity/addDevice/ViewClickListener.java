/*
 * Click listener for the retry button of the BLE screen's tip page. Each tap reruns the screen's
 * whole check, from the BLE feature through the location permission, and on success shows the list
 * and restarts the search.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ViewClickListener implements View.OnClickListener {

    BLEDeviceConfigActivity activity;

    static {
        fixHelper.fixfunc(new int[]{12473, 12474});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ViewClickListener(BLEDeviceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "try again" on the tip page
        BLEDeviceConfigActivity.checkAndSearch(activity);
    }
}
