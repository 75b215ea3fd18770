/*
 * Acts on the update check's outcome, on the main thread after the splash delay. It reads the
 * status from the wrapper and shows the install or download dialog, whose listeners later resume
 * with their own SplashRunnable; otherwise it runs the wrapped SplashRunnable at once.
 */
package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.update.UpdateCheckStatusEnum;
import com.syteno.stencil.component.update.UpdateUtil;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;

class UpdateConfirmRunnable implements Runnable {
    UpdateDOWrapper updateInfo;

    static {
        fixHelper.fixfunc(new int[]{5274, 5275});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * A downloaded package is offered for install, a newer version for download; otherwise, or
     * once the user has answered, the splash goes on to the login check.
     */
    @Override
    public void run() {
        SplashActivity activity = splashRunnable.activity;
        // The user may have left the splash during the delay; nothing is shown or started on a
        // finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        // A null wrapper gives a null status, which falls to the else branch and the login check.
        UpdateCheckStatusEnum status = updateInfo == null ? null : updateInfo.getStatus();
        if (status == UpdateCheckStatusEnum.DOWNLOADED) {
            UpdateUtil.showInstallDialog(activity, updateInfo.getUpdateDO(), new InstallDialogListener(activity));
        } else if (status == UpdateCheckStatusEnum.UNDOWNLOADING) {
            UpdateUtil.showDownloadDialog(activity, updateInfo.getUpdateBean(), new DownloadDialogListener(activity));
        } else {
            splashRunnable.run();
        }
    }

    SplashRunnable splashRunnable;

    UpdateConfirmRunnable(SplashRunnable splashRunnable, UpdateDOWrapper updateInfo) {
        this.splashRunnable = splashRunnable;
        this.updateInfo = updateInfo;
    }
}
