/*
 * Answers the dialog offering to install an update that is already downloaded. Installing opens
 * the installer for the downloaded file and closes the splash, while declining runs the login
 * check through SplashRunnable.
 */
package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.update.UpdateUtil;
import com.syteno.stencil.sqlite.model.UpdateDO;

class InstallDialogListener implements UpdateUtil.UpdateInstallDialogListener {

    SplashActivity activity;

    static {
        fixHelper.fixfunc(new int[]{22364, 22365, 22366});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InstallDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstall(UpdateDO update) {
        UpdateUtil.startInstallActivity(activity, update.getDowloadFile());
        // Unlike onCancel, no login check follows here.
        activity.finish();
    }

    @Override
    public void onCancel() {
        new SplashRunnable(activity).run();
    }
}
