/*
 * Dialog button handler for SmartDeviceActivity: any press dismisses the dialog and then calls the
 * activity's finishActivity, which also sets its finish flag so a later deviceExit shows no second
 * dialog.
 */
package com.syteno.stencil.activity.webview;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

class DialogClickListener implements DialogInterface.OnClickListener {
    SmartDeviceActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7248, 7249});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DialogClickListener(SmartDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finishActivity();
    }
}
