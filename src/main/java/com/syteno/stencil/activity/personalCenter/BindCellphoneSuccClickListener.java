/*
 * Handles the change-number button on the bound-phone screen by opening BindCellphoneActivity.
 * There the new number goes through the same verification-code and bind flow as before.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

import unnamed.ActivityNavigator;

class BindCellphoneSuccClickListener implements View.OnClickListener {
    BindCellphoneSuccActivity activity;

    static {
        fixHelper.fixfunc(new int[]{26578, 26579});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BindCellphoneSuccClickListener(BindCellphoneSuccActivity activity) {
        this.activity = activity;
    }

    /**
     * Change the number: the binding screen takes the new one.
     */
    @Override
    public void onClick(View v) {
        // Only the target class is passed, with no extra, so the binding screen starts with an
        // empty number field.
        ActivityNavigator.startActivity(activity, BindCellphoneActivity.class, 0, true);
    }
}
