package com.syteno.stencil.activity.reactNative;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.CompoundButton;

import com.ali.fixHelper;

/**
 * Check-change listener bound to one activity, which stays reachable while the switch keeps this
 * listener.
 */
class TYRCTBeforeActivity$3
implements CompoundButton.OnCheckedChangeListener {
    TYRCTBeforeActivity activity;

    static {
        fixHelper.fixfunc(new int[]{26202, 26203});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TYRCTBeforeActivity$3(TYRCTBeforeActivity tYRCTBeforeActivity) {
        this.activity = tYRCTBeforeActivity;
    }

    @Override
    public native void onCheckedChanged(CompoundButton compoundButton, boolean isChecked);
}
