package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;

class UpdateConfirmRunnable implements Runnable {
    UpdateDOWrapper updateInfo;

    static {
        fixHelper.fixfunc(new int[]{5274, 5275});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native void run();

    SplashRunnable splashRunnable;

    /**
     * Both references stay held until the runnable is dropped, so a queued instance keeps the
     * update info and splashRunnable reachable.
     */
    UpdateConfirmRunnable(SplashRunnable splashRunnable, UpdateDOWrapper updateInfo) {
        this.splashRunnable = splashRunnable;
        this.updateInfo = updateInfo;
    }
}
