/*
 * Toolbar menu handler for SmartDeviceActivity: the tapped item's id goes to the activity's
 * DevicePresenter2, and the presenter's boolean answer tells the toolbar whether the tap was
 * consumed.
 */
package com.syteno.stencil.activity.webview;

import a.does.not.Exists0;

import android.support.v7.widget.Toolbar;
import android.os.Build;
import android.view.MenuItem;

import com.ali.fixHelper;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    SmartDeviceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7187, 7188});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MenuItemClickListener(SmartDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The presenter is read at tap time through presenterOf, so it must already have been set
        // in onCreate.
        return SmartDeviceActivity.presenterOf(activity).onMenuItemClick(menuItem.getItemId());
    }
}
