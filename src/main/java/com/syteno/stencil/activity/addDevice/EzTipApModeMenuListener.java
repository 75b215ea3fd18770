/*
 * Sends EzTipActivity to the AP flow when the AP-mode item of its toolbar is chosen, by calling
 * gotoApTip.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

class EzTipApModeMenuListener implements Toolbar.OnMenuItemClickListener {

    /**
     * Set once in the constructor; the listener holds this activity strongly.
     */
    EzTipActivity activity;

    static {
        fixHelper.fixfunc(new int[] { 2183, 2184 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzTipApModeMenuListener(EzTipActivity this$0) {
        this.activity = this$0;
    }

    /**
     * Returning true marks the click as consumed. False leaves it to the toolbar's other handling.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_ap_mode) {
            // gotoApTip is called with null as its argument.
            activity.gotoApTip(null);
            return true;
        }
        return false;
    }
}
