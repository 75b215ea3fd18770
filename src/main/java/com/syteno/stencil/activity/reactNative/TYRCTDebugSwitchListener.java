/*
 * Stores the state of a debug switch in shared preferences under the TYRCT_IS_RN_DEBUG key each
 * time it changes, so the last choice persists for every later read of that key.
 */
package com.syteno.stencil.activity.reactNative;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.CompoundButton;

import com.ali.fixHelper;

import unnamed.SharedPrefs;

/**
 * Check-change listener bound to one activity, which stays reachable while the switch keeps this
 * listener.
 */
class TYRCTDebugSwitchListener
implements CompoundButton.OnCheckedChangeListener {
    TYRCTBeforeActivity activity;

    static {
        fixHelper.fixfunc(new int[]{26085, 26086});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TYRCTDebugSwitchListener(TYRCTBeforeActivity tYRCTBeforeActivity) {
        this.activity = tYRCTBeforeActivity;
    }

    /**
     * Both states are written, so turning the switch off stores false rather than removing the
     * key.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saved at once, so the panel's developer support follows the switch.
        SharedPrefs.putBoolean(TYRCTBeforeActivity.TYRCT_IS_RN_DEBUG, isChecked);
    }
}
