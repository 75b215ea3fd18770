package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;

/**
 * Menu listener with a strong reference to its activity. While the listener is reachable, the
 * activity cannot be collected.
 */
class DeviceTypeActivity$1 implements Toolbar.OnMenuItemClickListener {

    DeviceTypeActivity activity;

    static {
        fixHelper.fixfunc(new int[] { 18203, 18204 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DeviceTypeActivity$1(DeviceTypeActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public native boolean onMenuItemClick(MenuItem item);
}
