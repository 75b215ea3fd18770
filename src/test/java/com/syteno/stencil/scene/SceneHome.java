/*
 * Drives the app from its splash screen to the scene tab of the home screen for the logged-in
 * account. It grants the permissions the launch needs, waits for the splash screen to start the
 * home activity, opens that through the caller's Screens and waits until the device list holds
 * exactly the given count. Only then does it tap the scene tab, so the tab sees the account's
 * devices.
 */
package com.syteno.stencil.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.sdk.TuyaUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Reaches home tab 3, the scene list, of the logged-in account: the app starts from the
 * launcher, home shows the devices, the user taps the scene tab.
 */
final class SceneHome {

    /**
     * No instances; open is the only entry.
     */
    private SceneHome() {
    }

    static Activity open(Screens screens, int devices) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-slot array lets the polling lambda hand the started intent out; the wait ends once
        // the splash screen has started any activity.
        Intent[] next = new Intent[1];
        Ui.waitUntil("the home screen", () -> (next[0] = Ui.nextStarted()) != null);
        // The first activity started after the splash screen must be the home screen.
        assertEquals(HomeGroupActivity.class.getName(), next[0].getComponent().getClassName());
        Activity home = screens.open(next[0]);
        // The caller must pass the exact number of devices the account holds, since the wait
        // compares with ==; for example SceneTest passes 2 when it made two lamps.
        Ui.waitUntil("the devices", () -> TuyaUser.getDeviceInstance().getDevList().size() == devices);
        home.findViewById(R.id.home_tab_scenes).performClick();
        // Idles so the tab switch and the scene list's first load have begun before the caller
        // looks.
        Ui.idle();
        return home;
    }
}
