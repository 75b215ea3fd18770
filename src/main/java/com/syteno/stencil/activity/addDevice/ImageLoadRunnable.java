/*
 * Body of the background thread that cycles the device type's status-light pictures. It posts the
 * next picture index to the activity's handler, then sleeps, until onPause or onDestroy interrupts
 * the thread.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.DeviceTypeConfigBean;
import com.tuya.smart.android.common.utils.SafeHandler;

class ImageLoadRunnable implements Runnable {

    AddDeviceStartActivity activity;

    static {
        fixHelper.fixfunc(new int[]{5011, 5012});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ImageLoadRunnable(AddDeviceStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // the pictures of the status light in turn, each for the type's duration
        DeviceTypeConfigBean config = activity.mDeviceTypeConfigBean;
        int count = config == null || config.getImages() == null ? 0 : config.getImages().size();
        // A missing config or a non-positive duration falls back to 500 ms.
        int duration = config == null || config.getImageDuration() <= 0 ? 500 : config.getImageDuration();
        SafeHandler handler = AddDeviceStartActivity.handlerOf(activity);
        int index = 0;
        while (count > 0 && !Thread.currentThread().isInterrupted()) {
            handler.sendMessage(handler.obtainMessage(AddDeviceStartActivity.updateTipImageMessage(), index, 0));
            // Wraps around: with three pictures, the indexes go 0, 1, 2, 0 and so on.
            index = (index + 1) % count;
            try {
                Thread.sleep(duration);
            } catch (InterruptedException e) {
                // An interrupt during the sleep clears the flag, so returning here is what ends
                // the loop.
                return;
            }
        }
    }
}
