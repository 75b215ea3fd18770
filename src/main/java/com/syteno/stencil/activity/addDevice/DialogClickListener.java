/*
 * Button handler for the dialog BLEDeviceConfigActivity shows when the phone lacks the BLE
 * feature. The which argument is ignored, so every button of that dialog acts the same.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

class DialogClickListener implements DialogInterface.OnClickListener {
    BLEDeviceConfigActivity activity;

    static {
        fixHelper.fixfunc(new int[]{12798, 12799});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the phone can't add BLE devices: the screen closes
        dialog.dismiss();
        activity.finish();
    }

    DialogClickListener(BLEDeviceConfigActivity activity) {
        this.activity = activity;
    }
}
