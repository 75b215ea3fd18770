package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Runnable holding its activity. While it is queued anywhere, it keeps that activity reachable.
 */
class ScenesDefaultAnimatedActivity$2 implements Runnable {
    ScenesDefaultAnimatedActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{12535, 12536});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ScenesDefaultAnimatedActivity$2(ScenesDefaultAnimatedActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public native void run();
}
