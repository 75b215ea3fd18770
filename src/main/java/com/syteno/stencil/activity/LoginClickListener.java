/*
 * Click listener for the splash screen's login button: each tap opens the login screen again
 * through SplashActivity.gotoLogin, which picks the screen from the theme and waits for its
 * result.
 */
package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class LoginClickListener implements View.OnClickListener {
    SplashActivity activity;

    static {
        fixHelper.fixfunc(new int[]{22438, 22439});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    LoginClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoLogin();
    }
}
