/*
 * Starts an update download off the main thread. Each intent carries an UpdateBean under
 * "INTENT_PACKAGE" and a mode under "INTENT_SILENT", both put there by
 * UpdateUtil.startDownloadService, and the two are passed on to UpdateManager.
 */
package com.syteno.stencil.component.update;

import a.does.not.Exists0;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.UpdateBean;

import unnamed.UpdateManager;

public class UpdateDownloadService extends IntentService {

    private static final String TAG = "UpdateDownloadService";

    static {
        fixHelper.fixfunc(new int[]{18180, 18181});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public UpdateDownloadService() {
        super(UpdateDownloadService.class.getSimpleName());
    }

    /**
     * Receives the intents built by UpdateUtil.startDownloadService on the IntentService
     * worker thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        UpdateBean updateBean = (UpdateBean) intent.getSerializableExtra("INTENT_PACKAGE");
        // An intent without a package has nothing to download and is dropped.
        if (updateBean == null) {
            return;
        }
        // A missing mode, or any value other than SILENT's, becomes NOTIFY.
        DownloadMode mode = intent.getIntExtra("INTENT_SILENT", DownloadMode.NOTIFY.type) == DownloadMode.SILENT.type
                ? DownloadMode.SILENT : DownloadMode.NOTIFY;
        UpdateManager.getInstance().a(updateBean, mode);
    }
}
