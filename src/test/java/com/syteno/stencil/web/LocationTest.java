package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.location.bean.LocationBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.LocationCache;
import unnamed.LocationManagerImpl;

/**
 * At start the phone's fix is reported to the cloud, which places it in a country; the login
 * screen then offers that country. A fix west or south of Greenwich counts; a move to another city
 * is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** The cloud comes first: the app reads its H5 host when it starts. */
    @BeforeClass
    public static void cloud() {
        StandIns.cloud();
    }

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    /** The location manager and its cache are kept per process; each test starts a new phone. */
    @Before
    public void newPhone() throws ReflectiveOperationException {
        // Both singletons live in static instance fields that survive between tests in one class
        // loader. Nulling them makes the app build new ones that hold no kept location.
        for (Class<?> type : new Class<?>[]{LocationManagerImpl.class, LocationCache.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void phoneFixReachesTheCloudAndSetsTheCountry() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Location berlin = new Location(LocationManager.GPS_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.405);
        berlin.setTime(System.currentTimeMillis());
        // The location is in place before the splash screen starts, so the app's first read sees
        // it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(berlin);
        int before = StandIns.cloud().web().locations("").size();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.waitUntil("the location report", () -> StandIns.cloud().web().locations("").size() > before);
        List<JSONObject> reports = StandIns.cloud().web().locations("");
        JSONObject report = reports.get(reports.size() - 1);
        assertEquals(52.52, report.getDoubleValue("lat"), 1e-6);
        // The country code comes from the cloud's placement of the position; the phone supplies
        // only coordinates.
        assertEquals("DE", report.getString("countryCode"));

        // The kept location is updated only after the report has been answered, so it is waited
        // for separately.
        Ui.waitUntil("the country kept", () -> LocationManagerImpl.getInstance(app).getLocation() != null
                && "DE".equals(LocationManagerImpl.getInstance(app).getLocation().getCountryCode()));
        // the device's own coordinates stay with the cloud's country
        assertEquals(13.405, LocationManagerImpl.getInstance(app).getLocation().getLon(), 1e-6);

        Intent[] login = new Intent[1];
        Ui.waitUntil("the login screen", () -> (login[0] = Ui.nextStarted()) != null);
        Activity screen = Ui.launch(login[0]);
        // The country the app now offers must appear among the login screen's visible texts.
        assertTrue(Ui.texts(screen).toString(), Ui.texts(screen).toString().contains("49"));
    }

    @Test
    @Config(shadows = City.class)
    public void fixesWestAndSouthAndAMoveAreReportedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        ShadowLocationManager phone = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The first position is New York, which City places in cell 41,-74.
        phone.simulateLocation(fix(40.71, -74.01));
        int before = StandIns.cloud().web().locations("").size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.waitUntil("the country kept", () -> "US".equals(country(app)));

        // the fix in New York is kept: not asked for again, nor reported again in its city
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // This position is 0.01 degrees away and rounds to the same 41,-74 cell, so it counts as
        // the same city and no report is expected. Two minutes of looper time pass before it and
        // before the next one.
        phone.simulateLocation(fix(40.72, -74.0));
        Ui.idle();
        // a move to Buenos Aires is reported, and its country kept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The move to Buenos Aires rounds to -35,-58, a new cell, so it is reported and its
        // country is kept.
        phone.simulateLocation(fix(-34.6, -58.38));
        Ui.waitUntil("the country of the move", () -> "AR".equals(country(app)));
        assertEquals(-58.38, LocationManagerImpl.getInstance(app).getLocation().getLon(), 1e-6);
        List<JSONObject> reports = StandIns.cloud().web().locations("");
        // Exactly two new reports are expected, the first position and the move; the nearby
        // position added none.
        assertEquals(reports.subList(before, reports.size()).toString(), before + 2, reports.size());
        assertEquals(-34.6, reports.get(before + 1).getDoubleValue("lat"), 1e-6);
    }

    /** The country of the location the app keeps, or null. */
    private static String country(Application app) {
        // Returns null while the app keeps no location.
        LocationBean kept = LocationManagerImpl.getInstance(app).getLocation();
        return kept == null ? null : kept.getCountryCode();
    }

    /** A fix of the phone's GPS. */
    private static Location fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // The reading is stamped from SystemClock, which under Robolectric follows the looper time
        // that idleFor advances, so each reading is as fresh as the moment it is simulated.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** The phone's geocoder: the city of a place is its cell of whole degrees. */
    @Implements(Geocoder.class)
    public static class City {

        @Implementation
        protected static boolean isPresent() {
            // This makes the app's geocoder presence check pass, so the app asks this shadow for
            // addresses.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.ROOT);
            // Each coordinate is rounded to whole degrees: 40.71,-74.01 gives "41,-74", and
            // -34.6,-58.38 gives "-35,-58".
            address.setLocality(Math.round(lat) + "," + Math.round(lon));
            return Collections.singletonList(address);
        }
    }
}
