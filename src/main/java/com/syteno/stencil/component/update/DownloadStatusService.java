package com.syteno.stencil.component.update;

import a.does.not.Exists0;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.sqlite.model.UpdateDO;

public class DownloadStatusService extends IntentService {

    private static final String TAG = "DownloadStatusService";

    static {
        // Runs once at class load, before any of the native methods below can be called.
        fixHelper.fixfunc(new int[]{4354, 4355, 4356, 4357});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DownloadStatusService() {
        // IntentService names its worker thread from this string; intents are handled one at a
        // time on that thread.
        super(DownloadStatusService.class.getSimpleName());
    }

    @Override
    protected native void onHandleIntent(Intent intent);

    /**
     * Native; takes the UpdateDO whose stored record is written.
     */
    private native void updateDB(UpdateDO updateDO);

    private native void sendNotify(UpdateDO updateDO);

}
