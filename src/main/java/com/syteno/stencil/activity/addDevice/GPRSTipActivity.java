package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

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
    protected native String getPageName();

    @Override
    protected native void initMenu();

    @Override
    protected native void gotoNextActivity();
}
