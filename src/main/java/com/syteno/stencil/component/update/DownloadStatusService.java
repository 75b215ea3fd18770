/*
 * Records the outcome of a system download for an update package, one intent at a time on the
 * IntentService worker thread. DownloadStatusReceiver passes in the download id. onHandleIntent
 * finds the UpdateDO that owns that id, reads the download's status and local path, checks the
 * file against the record's checksum, and saves DOWNLOADED or FAILED through updateDB. Only a
 * package that ends DOWNLOADED and was not fetched silently goes on to sendNotify, whose notice
 * opens the installer.
 */
package com.syteno.stencil.component.update;

import a.does.not.Exists0;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.sqlite.model.UpdateDO;
import com.syteno.stencil.sqlite.service.UpdateService;

import java.util.Date;

import unnamed.DownloadHelper;
import unnamed.DownloadInfo;

public class DownloadStatusService extends IntentService {

    private static final String TAG = "DownloadStatusService";
    private static final String NOTIFY_CHANNEL = "update";
    /**
     * Id of the ready-to-install notice. The foreground notice uses NOTIFY_ID + 1, so posting one
     * never replaces the other.
     */
    private static final int NOTIFY_ID = 0x5550;

    static {
        fixHelper.fixfunc(new int[]{4354, 4355, 4356, 4357});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DownloadStatusService() {
        super(DownloadStatusService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Started as a foreground service from Android 8 on, it shows a notice while it works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL,
                    getString(R.string.update_ready_install_title), NotificationManager.IMPORTANCE_DEFAULT));
            startForeground(NOTIFY_ID + 1, new NotificationCompat.Builder(this, NOTIFY_CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done).build());
        }
        // The intent checks come after startForeground. That way an early return still meets the
        // prompt startForeground call Android requires of a service started with
        // startForegroundService.
        if (intent == null) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        UpdateDO updateDO = UpdateService.getInstance().getByDownloadId(downloadId);
        if (updateDO == null) {
            // Not a download of an update package.
            return;
        }
        // A null result, or any status other than STATUS_SUCCESSFUL, marks the update FAILED.
        DownloadInfo info = DownloadHelper.getInstance().a(downloadId);
        if (info != null && info.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
            // An empty local path keeps the path already stored on the record, and isApkValid then
            // checks that file.
            if (!TextUtils.isEmpty(info.getLocalPath())) {
                updateDO.setDowloadFile(info.getLocalPath());
            }
            // A package that does not match the offered checksum is not offered for install.
            updateDO.setStatus(UpdateUtil.isApkValid(updateDO) ? DownloadStatusEnum.DOWNLOADED.type
                    : DownloadStatusEnum.FAILED.type);
        } else {
            updateDO.setStatus(DownloadStatusEnum.FAILED.type);
        }
        // The record is saved in every outcome, failures included, before any notice goes out.
        updateDB(updateDO);
        // Example: a good download stored with silent mode is saved as DOWNLOADED but posts no
        // notice, and a FAILED one never notifies.
        if (updateDO.getStatus() == DownloadStatusEnum.DOWNLOADED.type && updateDO.getSilent() != DownloadMode.SILENT.type) {
            sendNotify(updateDO);
        }
    }

    /**
     * Writes the record back.
     */
    private void updateDB(UpdateDO updateDO) {
        // Stamps the modification time, so the record shows when its status last changed.
        updateDO.setGmtModified(new Date());
        UpdateService.getInstance().update(updateDO);
    }

    /**
     * Tells the user the package is ready; a tap on the notice opens the installer.
     */
    private void sendNotify(UpdateDO updateDO) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The record is already saved by now, so without a manager only the notice is skipped.
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notice needs a channel. Creating one whose id already exists adds
            // no second channel.
            manager.createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL,
                    getString(R.string.update_ready_install_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from Android 6, so older versions get FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so a newer package's
        // path replaces the older one's.
        PendingIntent install = PendingIntent.getActivity(this, 0,
                UpdateUtil.createInstallIntent(updateDO.getDowloadFile()), flags);
        Notification notification = new NotificationCompat.Builder(this, NOTIFY_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(getString(R.string.update_ready_install_title))
                .setContentText(updateDO.getVersion())
                .setContentIntent(install)
                .setAutoCancel(true)
                .build();
        // The fixed id means a later ready package replaces this notice rather than adding
        // another. setAutoCancel clears it on tap.
        manager.notify(NOTIFY_ID, notification);
    }

}
