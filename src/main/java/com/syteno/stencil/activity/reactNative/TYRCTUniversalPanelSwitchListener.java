/*
 * Saves a universal-panel flag for each device. On each switch change it reads the device id typed
 * in the activity and stores the new state under a key made of a fixed prefix followed by that id.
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
class TYRCTUniversalPanelSwitchListener
implements CompoundButton.OnCheckedChangeListener {
    TYRCTBeforeActivity activity;

    static {
        fixHelper.fixfunc(new int[]{26202, 26203});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TYRCTUniversalPanelSwitchListener(TYRCTBeforeActivity tYRCTBeforeActivity) {
        this.activity = tYRCTBeforeActivity;
    }

    @Override
    /**
     * The universal panel flag is kept per device, for the id typed above.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The id is read and trimmed at change time, so the flag goes to whatever id is in the
        // field when the switch moves; an id " abc " gives the key tyrct_universal_panelabc.
        String devId = activity.mDeviceIdET.getText().toString().trim();
        SharedPrefs.putBoolean("tyrct_universal_panel" + devId, isChecked);
    }
}
