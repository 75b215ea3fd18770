/*
 * Drives the About screen and the app update through Robolectric: About's rows show the version
 * and start the rate, site and privacy pages, and a release published in the cloud is offered,
 * downloaded, handed to the installer and offered again when SplashActivity starts. Each test
 * first starts the StandIns and logs in fresh, and tearDown clears the release and the update
 * records because both outlive a test. The update test's steps depend on their order:
 * UpdateDownloadService must hand its request to the DownloadManager before systemDownloads can
 * complete it, and the later checks and the next start find the package only after
 * DownloadStatusService has recorded it.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.personalCenter.AboutActivity;
import com.syteno.stencil.component.update.DownloadStatusService;
import com.syteno.stencil.component.update.UpdateDownloadService;
import com.syteno.stencil.sqlite.service.UpdateService;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * About and the app update, whose download record the next start uses.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {

    /**
     * The test's Application, used for strings, system services, the content resolver and the
     * completion broadcast.
     */
    private Context app;

    @Before
    public void setUp() {
        StandIns.startAll();
        app = RuntimeEnvironment.getApplication();
        Accounts.loginFresh();
        // The file provider keeps, for the process, the folders of the first phone that used it;
        // this test's phone has folders of its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * The cloud and the app's update records outlive a test: the next test starts without an
     * offered release or a download.
     */
    @After
    public void tearDown() {
        // Without this withdrawal, the next test's first check would find the release and show an
        // offer instead of the no-new-version toast.
        StandIns.cloud().personal().withdrawRelease();
        // The stored download record would otherwise let the next test's start offer an install of
        // a package it never fetched.
        UpdateService.getInstance().deleteAll();
        UpdateService.getInstance().destroy();
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its list is laid out
     * and its rows can be tapped.
     */
    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * Taps the About row whose title is the string of that resource id, then lets pending work run
     * through Ui.idle, so whatever the tap starts is there when the caller checks.
     */
    private static void tap(AboutActivity about, int title) {
        Rows.tap(about.<ListView>findViewById(R.id.list_about), about.getString(title));
        Ui.idle();
    }

    /**
     * Waits because the offer appears only after the cloud's reply; a dialog that is not an
     * AlertDialog, not showing, or still has no visible positive button is not taken.
     */
    private static AlertDialog dialogShown() {
        Ui.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == android.view.View.VISIBLE);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutShowsTheVersionsAndOpensRateWebsiteAndPrivacy() {
        AboutActivity about = open();
        // The current-version row's subtitle must be the app's version name.
        assertEquals("1.0.0", Rows.subTitle(Rows.row(about.findViewById(R.id.list_about), app.getString(R.string.current_version))));

        tap(about, R.string.rate_us);
        Intent rate = Ui.nextStarted();
        assertEquals("market://details?id=com.syteno.stencil", rate.getDataString());
        tap(about, R.string.ty_about_syteno);
        assertEquals(StandIns.cloud().web().siteUrl() + "/", Ui.nextStarted().getStringExtra("Uri"));
        tap(about, R.string.privacy);
        Intent privacy = Ui.nextStarted();
        assertTrue(privacy.getStringExtra("Uri").startsWith(StandIns.cloud().web().siteUrl() + "/private/index.html"));
        assertEquals(app.getString(R.string.privacy), privacy.getStringExtra("title"));

        // Four taps are made on the version row, and only the latest toast is checked.
        for (int i = 0; i < 4; i++) {
            tap(about, R.string.current_version);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("APP version 1.0.0;"));
    }

    @Test
    public void aNewerReleaseIsDownloadedInstalledAndOfferedAgainAtTheNextStart() throws Exception {
        AboutActivity about = open();
        tap(about, R.string.version_check);
        // With no release published, the check answers with the no-new-version toast, which
        // arrives after the cloud's reply.
        Ui.waitUntil("the answer", () -> app.getString(R.string.update_no_new_version).equals(ShadowToast.getTextOfLatestToast()));

        // Version 1.1.0 is newer than the app's 1.0.0, so the next check shows an offer whose
        // message is the release notes.
        StandIns.cloud().personal().publishRelease("1.1.0", "Faster pairing", 1);
        tap(about, R.string.version_check);
        AlertDialog offer = dialogShown();
        assertEquals("Faster pairing", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();

        // The download service hands the package to the system downloader, which fetches it.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateDownloadService.class.getName(), download.getComponent().getClassName());
        // Runs the service's handleIntent on the test thread with the intent the offer started, so
        // its request reaches the DownloadManager before systemDownloads looks for it.
        Robolectric.buildIntentService(UpdateDownloadService.class, download).create().handleIntent();
        File apk = systemDownloads();

        // Without the reset, dialogShown could return the earlier offer that is still the latest
        // dialog on record.
        ShadowDialog.reset();
        tap(about, R.string.version_check);
        AlertDialog install = dialogShown();
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        Intent installer = Ui.nextStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is let read the downloaded package through the app's file provider.
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file provider must answer a query on the shared URI with the package's file name and
        // size; try-with-resources closes the cursor.
        try (Cursor shared = app.getContentResolver().query(installer.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(apk.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }

        // The next start of the app offers the same package.
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Built after the download is recorded, the start offers install-now on its positive
        // button rather than a download.
        AlertDialog atStart = dialogShown();
        assertEquals(app.getString(R.string.update_install_now_hint),
                atStart.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Plays the system downloader for the one download asked for: fetches the file into its
     * destination, marks it done and tells the app as the system does. Returns the fetched file.
     */
    private File systemDownloads() throws Exception {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // Exactly one request must be pending; its id is read from the manager's own query, as an
        // app asking the manager would see it.
        assertEquals(1, shadow.getRequestCount());
        long id;
        try (android.database.Cursor all = manager.query(new DownloadManager.Query())) {
            assertTrue(all.moveToFirst());
            id = all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        DownloadManager.Request request = shadow.getRequest(id);
        // The destination the app set on the request is where the file goes, and its folders may
        // not exist yet, hence mkdirs.
        File target = new File(shadowOf(request).getDestination().getPath());
        target.getParentFile().mkdirs();
        // The package is read from the request's URL and copied byte for byte into the
        // destination.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
             OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        }
        // The status is set before the broadcast, so any query made while handling the broadcast
        // already finds the download successful.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Ui.idle();
        // The completion broadcast makes the app start DownloadStatusService; running its
        // handleIntent stores the record that later checks and the next start read.
        Intent recorded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadStatusService.class.getName(), recorded.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadStatusService.class, recorded).create().handleIntent();
        return target;
    }
}
