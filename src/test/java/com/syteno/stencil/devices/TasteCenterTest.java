/*
 * One Robolectric test that goes from the home's personal-centre tab to the experience centre,
 * opens the demo plug and works it from its React Native panel through PanelJs. The tap on a demo
 * row must start TYRCTSmartPanelActivity with the demo's gwId and isVDevice "1" as extras. The
 * panel's getDevInfo must report the name and dp values of the device that StandIns keeps under
 * vdevo_plug. A putDpData that negates dp "1" must change that device, and the panel must be
 * answered with no error.
 */
package com.syteno.stencil.devices;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.TasteCenterActivity;
import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.device.DeviceStandIn;

/**
 * The experience centre: the demo devices of the cloud, one opened as a demo whose panel
 * shows it and works it.
 */
@RunWith(RobolectricTestRunner.class)
public class TasteCenterTest {

    @Before
    public void setUp() {
        StandIns.startAll();
        Accounts.loginFresh();
    }

    @Test
    public void theExperienceCentreListsTheDemoDevicesAndOpensOneWhosePanelWorksIt() {
        HomeGroupActivity home = Home.open();
        home.findViewById(R.id.home_tab_center).performClick();
        ListView menus = home.findViewById(R.id.list_menu);
        // The centre's menu fills in later, so the row is waited for before it is tapped.
        Ui.waitUntil("the experience centre's row", () -> Home.row(menus, home.getString(R.string.experience_center)) != null);
        Home.tap(menus, home.getString(R.string.experience_center));
        Intent next = Home.next(home);
        assertEquals(TasteCenterActivity.class.getName(), next.getComponent().getClassName());

        TasteCenterActivity taste = Ui.launch(next);
        ListView demos = taste.findViewById(R.id.lv_device_list);
        Ui.waitUntil("the demo devices", () -> Home.row(demos, "Demo plug") != null && Home.row(demos, "Demo lamp") != null);
        Home.tap(demos, "Demo plug");
        Intent[] panel = new Intent[1];
        // The panel intent is polled because the tap may start it only after an answer comes back.
        Ui.waitUntil("the demo's panel", () -> (panel[0] = Home.next(taste)) != null);
        assertEquals(TYRCTSmartPanelActivity.class.getName(), panel[0].getComponent().getClassName());
        assertEquals("vdevo_plug", panel[0].getStringExtra("gwId"));
        // isVDevice is a String extra, "1", not a boolean.
        assertEquals("1", panel[0].getStringExtra("isVDevice"));

        // the demo's panel shows the demo device and works it
        PanelJs js = PanelJs.attach(Ui.launch(panel[0]));
        PanelJs.Reply info = new PanelJs.Reply();
        // getDevInfo takes an empty argument map; its reply's map carries the name and a dps map.
        js.call("TYRCTPanelManager", "getDevInfo", map(), info);
        assertEquals("Demo plug", info.map().get("name"));
        DeviceStandIn.Device demo = StandIns.devices().device("vdevo_plug");
        // dp "1" is read from the device first, and the command sends its negation, so the check
        // holds whichever state the demo starts in; the cast to Boolean fails if the value is not
        // one.
        Object on = demo.dps().get("1");
        assertEquals(on, ((Map<?, ?>) info.map().get("dps")).get("1"));
        PanelJs.Reply ok = new PanelJs.Reply();
        PanelJs.Reply error = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "putDpData", map("command", map("1", !(Boolean) on), "option", 0), ok, error);
        Ui.waitUntil("the demo switched", () -> !on.equals(demo.dps().get("1")));
        // The wait ends on either callback; the next assertion then requires that the error
        // callback got no arguments.
        Ui.waitUntil("the panel told", () -> ok.called || error.called);
        assertEquals(Collections.emptyList(), error.args);
    }

    /**
     * Builds a map from alternating keys and values: map("command", c, "option", 0) gives
     * {command=c, option=0}, and map() gives an empty map. Keys must be Strings, and an odd count
     * of arguments throws at kv[i + 1].
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
