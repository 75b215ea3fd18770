package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.LocationCache;
import unnamed.LocationManagerImpl;

/**
 * J73: at start the phone's fix is reported to the cloud, which places it in a country; the login
 * screen then offers that country.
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
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(berlin);
        int before = StandIns.cloud().web().locations("").size();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Ui.waitUntil("the location report", () -> StandIns.cloud().web().locations("").size() > before);
        List<JSONObject> reports = StandIns.cloud().web().locations("");
        JSONObject report = reports.get(reports.size() - 1);
        assertEquals(52.52, report.getDoubleValue("lat"), 1e-6);
        assertEquals("DE", report.getString("countryCode"));

        Ui.waitUntil("the country kept", () -> LocationManagerImpl.getInstance(app).getLocation() != null
                && "DE".equals(LocationManagerImpl.getInstance(app).getLocation().getCountryCode()));
        // the device's own coordinates stay with the cloud's country
        assertEquals(13.405, LocationManagerImpl.getInstance(app).getLocation().getLon(), 1e-6);

        Intent[] login = new Intent[1];
        Ui.waitUntil("the login screen", () -> (login[0] = Ui.nextStarted()) != null);
        Activity screen = Ui.launch(login[0]);
        assertTrue(Ui.texts(screen).toString(), Ui.texts(screen).toString().contains("49"));
    }
}
