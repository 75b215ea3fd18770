package com.syteno.stencil.devices;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.TasteCenterActivity;
import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The experience centre (J15): the demo devices of the cloud, one opened as a demo.
 */
@RunWith(RobolectricTestRunner.class)
public class TasteCenterTest {

    @Before
    public void setUp() {
        StandIns.startAll();
        Accounts.loginFresh();
    }

    @Test
    public void theExperienceCentreListsTheDemoDevicesAndOpensOne() {
        HomeGroupActivity home = Home.open();
        home.findViewById(R.id.home_tab_center).performClick();
        ListView menus = home.findViewById(R.id.list_menu);
        Ui.waitUntil("the experience centre's row", () -> Home.row(menus, home.getString(R.string.experience_center)) != null);
        Home.tap(menus, home.getString(R.string.experience_center));
        Intent next = Home.next(home);
        assertEquals(TasteCenterActivity.class.getName(), next.getComponent().getClassName());

        TasteCenterActivity taste = Ui.launch(next);
        ListView demos = taste.findViewById(R.id.lv_device_list);
        Ui.waitUntil("the demo devices", () -> Home.row(demos, "Demo plug") != null && Home.row(demos, "Demo lamp") != null);
        Home.tap(demos, "Demo plug");
        Intent[] panel = new Intent[1];
        Ui.waitUntil("the demo's panel", () -> (panel[0] = Home.next(taste)) != null);
        assertEquals(TYRCTSmartPanelActivity.class.getName(), panel[0].getComponent().getClassName());
        assertEquals("vdevo_plug", panel[0].getStringExtra("gwId"));
        assertEquals("1", panel[0].getStringExtra("isVDevice"));
    }
}
