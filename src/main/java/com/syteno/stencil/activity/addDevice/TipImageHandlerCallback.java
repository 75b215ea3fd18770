/*
 * Handler callback on the receiving side of ImageLoadRunnable. A message with the tip-image code
 * shows the picture whose index is in arg1 through showTipImage, which drops out-of-range indexes.
 * Other messages return false, so the handler treats them as unhandled.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class TipImageHandlerCallback implements Handler.Callback{
    AddDeviceStartActivity activity;

    static {
        fixHelper.fixfunc(new int[]{4913, 4914});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == AddDeviceStartActivity.updateTipImageMessage()) {
            AddDeviceStartActivity.showTipImage(activity, msg.arg1);
            return true;
        }
        return false;
    }

    TipImageHandlerCallback(AddDeviceStartActivity activity) {
        this.activity = activity;
    }
}
