/*
 * Covers two phone services. The first test starts the app with no user logged in and waits for
 * the analytics set-up. It then clicks the country field on the login screen and looks for its
 * event id in MobclickAgent's records. The second test hosts TYRCTPublicManager in a bare activity
 * and feeds it sticky battery broadcasts. It reads the level and charging state through React
 * callbacks.
 */
package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.model.reactnative.manager.TYRCTPublicManager;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BatteryPresenter;

/**
 * Screens and taps are reported to the analytics service; a panel reads the phone's
 * battery level and charging state.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneServicesTest {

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
    public void tapsAreRecordedByTheAnalytics() {
        // MobclickAgent's records are reached through static calls, so they are cleared first and
        // only this test's events are found.
        MobclickAgent.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // No user is logged in beforehand, so the screen the splash starts next is expected to be
        // the login screen.
        Ui.waitUntil("the login screen", () -> (next[0] = Ui.nextStarted()) != null);
        Activity login = Ui.launch(next[0]);
        // the analytics were set up when the first screen came
        Ui.waitUntil("the analytics set-up", () -> MobclickAgent.sessionContinueMillis() == 30000L);

        login.findViewById(R.id.country_name).performClick();
        assertTrue(MobclickAgent.recordedIds().contains("login_country"));
    }

    @Test
    public void panelReadsTheBattery() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent as a sticky broadcast before any receiver exists, so a receiver registered later
        // still gets it on registration.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 41).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // A bare activity is enough to host the React module; no app screen is involved.
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        TYRCTPublicManager module = new TYRCTPublicManager(new ReactApplicationContext(panel), panel, "dev1",
                new BatteryPresenter(panel));
        // Slot 0 takes the level and slot 1 the charging flag. The asserts read them right after
        // each call, so the module must answer before the call returns.
        Object[] answer = new Object[2];

        // the panel's script asks for the level and the charging state
        module.registerReceiver("receiver_battery");
        // Lets the registered receiver handle the sticky broadcast before the level is asked for.
        Ui.idle();
        module.battery(new Callback() {
            @Override
            public void invoke(Object... args) {
                answer[0] = args[0];
            }
        });
        module.deviceIsCharging(new Callback() {
            @Override
            public void invoke(Object... args) {
                answer[1] = args[0];
            }
        });
        // The level is a share of the scale: 41 of 50 gives 41 * 100 / 50 = 82.
        assertEquals(82, answer[0]);
        assertEquals(true, answer[1]);

        // unplugged: the next answer follows
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The new broadcast reaches the receiver that is already registered, and idling lets it be
        // handled before the next question.
        Ui.idle();
        module.deviceIsCharging(new Callback() {
            @Override
            public void invoke(Object... args) {
                answer[1] = args[0];
            }
        });
        // The charging flag must follow the latest broadcast rather than the first one read.
        assertEquals(false, answer[1]);
    }
}
