/*
 * Checks that lines FileLogger writes to acme.log on external storage reach the StandIns cloud and
 * that the file is then deleted. The test sets up the conditions first: permissions, a connected
 * Wi-Fi network, mounted storage and seven written lines. It then logs in, starts the splash
 * screen and launches the screen the splash starts. The file's disappearance is the signal to read
 * the cloud's debug-log records.
 */
package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.List;

import unnamed.FileLogger;

/**
 * The app's debug log (acme.log) goes up to the cloud on Wi-Fi once a user is home, a few
 * lines per request, and the uploaded file is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    /** The cloud comes first: the app reads its H5 host when it starts. */
    @BeforeClass
    public static void cloud() {
        StandIns.cloud();
    }

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    @Test
    public void debugLogGoesUpOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi one, which is the condition under which the
        // upload is expected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The log lives on external storage, so the storage must report as mounted before any line
        // is written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int i = 1; i <= 7; i++) {
            FileLogger.writeLog("test", "line " + i);
        }
        File log = new File(Environment.getExternalStorageDirectory(), "acme.log");
        assertTrue(log.exists());
        // Counts the records already held first, so the check below measures only this run: 3
        // before and 10 after gives the expected 7.
        int before = StandIns.cloud().web().debugLogs().size();

        User user = Accounts.loginFresh();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] home = new Intent[1];
        // A one-slot array carries the started intent out of the lambda, because a lambda can only
        // capture effectively final locals.
        Ui.waitUntil("the home screen", () -> (home[0] = Ui.nextStarted()) != null);
        Ui.launch(home[0]);

        // The records are read only after the file is gone, because its removal marks the end of
        // the upload.
        Ui.waitUntil("the uploaded log", () -> !log.exists());
        List<JSONObject> uploaded = StandIns.cloud().web().debugLogs();
        assertEquals(7, uploaded.size() - before);
        JSONObject last = uploaded.get(uploaded.size() - 1);
        assertEquals(true, last.getString("log").endsWith("line 7"));
        // The newest record must carry the id of the user logged in above.
        assertEquals(user.getUid(), last.getString("uid"));
        assertFalse(log.exists());
    }
}
