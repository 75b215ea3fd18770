/*
 * Answers the update download dialog raised from the splash screen. Both answers end in
 * SplashRunnable, which runs SplashActivity's login check directly on the calling thread. Choosing
 * download first starts the download service in notification mode.
 */
package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.UpdateBean;
import com.syteno.stencil.component.update.DownloadMode;
import com.syteno.stencil.component.update.UpdateUtil;

class DownloadDialogListener implements UpdateUtil.UpdateDownloadDialogListener {

    SplashActivity activity;

    static {
        fixHelper.fixfunc(new int[]{22246, 22247, 22248});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DownloadDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The download runs in the background with its notification; the app goes on meanwhile.
     */
    @Override
    public void onDownload(UpdateBean updateBean) {
        UpdateUtil.startDownloadService(updateBean, DownloadMode.NOTIFY);
        new SplashRunnable(activity).run();
    }

    @Override
    public void onCancel() {
        // Declining starts nothing and goes straight to the login check.
        new SplashRunnable(activity).run();
    }
}
