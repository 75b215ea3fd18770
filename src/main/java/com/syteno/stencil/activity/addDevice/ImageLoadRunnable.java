package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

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

    /**
     * Runs on whatever thread executes it; Android views may only be changed on the main thread.
     */
    @Override
    public native void run();
}
