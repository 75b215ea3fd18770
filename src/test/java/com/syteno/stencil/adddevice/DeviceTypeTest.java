/*
 * Checks the way into adding a device. With Wi-Fi off, the add button first shows a dialog whose
 * positive button turns Wi-Fi on. The type list then loads three types from the cloud, and row 1
 * reads Cellular tracker. Row 0 opens the EZ tip with its texts, and row 1 opens the GPRS tip.
 */
package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.addDevice.EzTipActivity;
import com.syteno.stencil.activity.addDevice.GPRSTipActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The add button (Wi-Fi off asks to turn it on) opens the device types the cloud lists;
 * a type opens its tip screen, with the texts the type gives.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypeTest {

    @Before
    public void setUp() {
        StandIns.startAll();
        Accounts.loginFresh();
    }

    @Test
    public void addButtonAsksForWifiThenListsTheTypesAndOpensTheirTips() {
        HomeGroupActivity home = AddDevice.home();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi has to be off before the tap for the dialog to appear.
        wifi.setWifiEnabled(false);
        AddDevice.tapAdd(home);
        AlertDialog ask = AddDevice.dialog();
        assertNotNull("asks to turn Wi-Fi on", ask);
        assertTrue(Ui.texts(ask.getWindow().getDecorView()).contains("Open Wi-Fi settings"));
        // The positive button enables Wi-Fi, and the flow goes on to the type list without a
        // second tap.
        AddDevice.tap(ask, AddDevice.POSITIVE);
        assertTrue(wifi.isWifiEnabled());

        DeviceTypeActivity types = AddDevice.next(home, DeviceTypeActivity.class);
        ListView list = types.findViewById(R.id.lv_device_type);
        // Exactly three rows: the Wi-Fi, cellular and BLE types that the other tests pick by
        // position.
        Ui.waitUntil("the device types", () -> list.getAdapter().getCount() == 3);
        assertEquals("Cellular tracker", Ui.texts(list.getAdapter().getView(1, null, list)).get(0));

        // The types page is still usable after opening a tip, so the same list serves the second
        // click below.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        EzTipActivity ez = AddDevice.next(types, EzTipActivity.class);
        assertTrue(Ui.texts(ez).contains("Plug it in and hold its button until the light blinks quickly"));
        assertTrue(Ui.texts(ez).contains("The light blinks quickly"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AddDevice.next(types, GPRSTipActivity.class);
    }
}
