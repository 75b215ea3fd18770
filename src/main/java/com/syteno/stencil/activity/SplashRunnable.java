/*
 * The step that ends the splash flow: run() calls checkLogin, which opens home for a logged-in
 * user and the login screen otherwise.
 */
package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class SplashRunnable implements Runnable {
    SplashActivity activity;

    static {
        fixHelper.fixfunc(new int[]{21379, 21380});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkLogin();
    }
}
