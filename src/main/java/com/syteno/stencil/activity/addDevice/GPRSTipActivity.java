package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;

import android.content.Intent;

import com.ali.fixHelper;

import unnamed.ActivityNavigator;

/**
 * Overrides only the page name, menu and next step. All other tip texts and resources come from
 * EzTipActivity.
 */
public class GPRSTipActivity extends EzTipActivity {

    private static String TAG = "GPRSTipActivity";

    static {
        fixHelper.fixfunc(new int[] { 6480, 6481, 6482, 6483 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GPRSTipActivity() {
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void initMenu() {
        // a cellular device needs no network settings: no AP mode either
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void gotoNextActivity() {
        // the device names itself by the code on it
        Intent intent = new Intent(this, DeviceScanActivity.class);
        ActivityNavigator.navigateForResult(this, intent, REQUEST_CHOOSE_WIFI, 0, false);
    }
}
