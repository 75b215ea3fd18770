/*
 * Walks the debug path to a React Native panel. With AppConfig's debug flags on and a logged-in
 * user owning a plug, the app is started from SplashActivity, the personal centre tab is opened
 * and its React Native row is clicked. On the developer screen the test fills the UI path, device
 * and gateway ids and a packager host, submits the host, turns the debug switch on and opens the
 * panel from the toolbar menu. It then checks the panel Intent's extras, the host saved in the
 * default SharedPreferences, and that the launched TYRCTSmartPanelActivity uses developer support.
 */
package com.syteno.stencil.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.reactNative.TYRCTBeforeActivity;
import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.fragment.PersonalCenterFragment;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.device.DeviceStandIn;
import unnamed.AppConfig;

/**
 * The personal centre's "React Native" entry (a debug build) opens the panel's developer
 * screen, whose values open the panel with the bundle from the packager host set there.
 */
@RunWith(RobolectricTestRunner.class)
public class RnDebugTest {

    @Test
    public void theDebugEntryOpensThePanelWithTheDebugHost() {
        // a debug build: the app's debug switches are on (a release build has no such entry)
        AppConfig.debugMode = true;
        AppConfig.debugEnabled = true;
        StandIns.startAll();
        DeviceStandIn.Device plug = StandIns.newDevice(Accounts.loginFresh().getUid(), "plugRN", "Desk plug");
        // The fragment sits in a static field that outlives a test; clearing it keeps an earlier
        // test's fragment out of this run.
        ReflectionHelpers.setStaticField(PersonalCenterFragment.class, "mPersonalCenterFragment", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        Ui.waitUntil("the home screen", () -> (next[0] = Ui.nextStarted()) != null);
        HomeGroupActivity home = Ui.launch(next[0]);
        home.findViewById(R.id.home_tab_center).performClick();
        Ui.idle();
        // The menu is read from the fragment's mMenuListView field, and every row showing React
        // Native gets clicked.
        ListView menu = ((PersonalCenterFragment) PersonalCenterFragment.newInstance()).mMenuListView;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (Ui.texts(row).contains("React Native")) {
                menu.performItemClick(row, i, menu.getAdapter().getItemId(i));
            }
        }
        Ui.waitUntil("the developer screen", () -> (next[0] = Ui.nextStarted()) != null);
        assertEquals(TYRCTBeforeActivity.class.getName(), next[0].getComponent().getClassName());
        TYRCTBeforeActivity before = Ui.launch(next[0]);

        ((EditText) before.findViewById(R.id.et_ui_path)).setText("rnplug_1.0.2");
        ((EditText) before.findViewById(R.id.et_device_id)).setText(plug.gwId);
        ((EditText) before.findViewById(R.id.et_gw_id)).setText(plug.gwId);
        ((EditText) before.findViewById(R.id.et_rn_ip)).setText("127.0.0.1");
        before.findViewById(R.id.tv_rn_ip_submit).performClick();
        before.findViewById(R.id.sb_rn_debug).performClick();
        // performIdentifierAction returns false when no item with this id was performed, so the
        // assertion also checks the open-panel entry exists.
        assertTrue(before.getToolBar().getMenu().performIdentifierAction(R.id.action_open_panel, 0));

        Intent panel = Ui.nextStarted();
        assertEquals(TYRCTSmartPanelActivity.class.getName(), panel.getComponent().getClassName());
        // The panel Intent must carry debug true and the plug's gwId as devId, as typed into the
        // device id field.
        assertTrue(panel.getBooleanExtra("debug", false));
        assertEquals(plug.gwId, panel.getStringExtra("devId"));
        assertEquals("127.0.0.1:8081", PreferenceManager.getDefaultSharedPreferences(before)
                .getString("debug_http_host", null));
        TYRCTSmartPanelActivity opened = Ui.launch(panel);
        // getUseDeveloperSupport is read by reflection and must be true for this debug launch.
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(opened, "getUseDeveloperSupport"));
    }
}
