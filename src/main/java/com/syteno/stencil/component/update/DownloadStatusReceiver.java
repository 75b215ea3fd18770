package com.syteno.stencil.component.update;

import a.does.not.Exists0;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;

public class DownloadStatusReceiver extends BroadcastReceiver {
    static {
        fixHelper.fixfunc(new int[]{28652, 28653});
        // Runs once when the class is first loaded, before onReceive can be invoked.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DownloadStatusReceiver() {
    }

    /**
     * A finished system download: its id goes to DownloadStatusService, which records the outcome.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        if (downloadId < 0) {
            return;
        }
        Intent service = new Intent(context, DownloadStatusService.class);
        service.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId);
        // From Android 8 a receiver may start the service only as a foreground one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
