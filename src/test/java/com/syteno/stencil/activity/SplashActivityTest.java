/*
 * Checks the splash screen's two ways out. With the runtime permissions already granted and nobody
 * logged in, it opens the login screen. With every asked permission denied, it shows a dialog
 * naming them; on the dialog's positive button it opens the app's system settings and finishes.
 */
package com.syteno.stencil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.login.LoginActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        StandIns.startAll();
    }

    @Test
    public void nobodyLoggedInReachesTheLoginScreen() {
        // Granted up front so the splash screen does not ask and goes straight on to routing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        Ui.waitUntil("the login screen", () -> (next[0] = Ui.nextStarted()) != null);
        assertEquals("com.tuya.smart.LoginActivity", next[0].getAction());
        Activity login = Ui.launch(next[0]);
        assertTrue(login instanceof LoginActivity);
    }

    @Test
    public void deniedPermissionLeadsToTheAppSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is granted in this case, so the splash screen asks. The shadow records which
        // permissions were asked, and the denial is answered with the same array.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The request also shows up as a started intent. Taking it off the queue keeps the later
        // nextStarted() from returning it instead of the settings intent.
        Ui.nextStarted(); // the system's permission request
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(124, asked, results);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String tip = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(tip.contains(splash.getString(R.string.ty_permission_tip_location).trim()));
        // A missing line would show as the text null in the message, so its absence checks that
        // each denied permission got its own line.
        assertFalse(tip, tip.contains("null")); // a line for each permission denied, the camera's too
        // The app's name in the title and in the tail.
        assertEquals(tip, 2, tip.split(java.util.regex.Pattern.quote(StencilApp.appName), -1).length - 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's handler start the settings activity before the queue is read.
        Ui.idle();
        Intent settings = Ui.nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertTrue(splash.isFinishing());
    }
}
