/*
 * Handles the scan action in the DeviceTypeActivity toolbar by starting CaptureActivity with a
 * source value in its Intent. Any other menu item is left unconsumed.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;

/**
 * Menu listener with a strong reference to its activity. While the listener is reachable, the
 * activity cannot be collected.
 */
class DeviceTypeScanMenuListener implements Toolbar.OnMenuItemClickListener {

    DeviceTypeActivity activity;

    static {
        fixHelper.fixfunc(new int[] { 18203, 18204 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DeviceTypeScanMenuListener(DeviceTypeActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_scan) {
            // a code of a gateway or a product; the answer comes back to this screen's presenter ("4")
            Intent intent = new Intent(activity, CaptureActivity.class);
            intent.putExtra(CaptureActivity.EXTRA_SOURCE_FROM, "4");
            // Started with startActivity, not for a result, so no answer comes back through this
            // activity's onActivityResult.
            activity.startActivity(intent);
            return true;
        }
        // False lets the toolbar pass the item on to its other handling.
        return false;
    }
}
