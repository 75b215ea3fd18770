/*
 * Robolectric tests of device groups, driven through the Screens helpers and PanelJs on the panel
 * screens, and checked against both the cloud's DeviceActions.Group records and the app's cache in
 * TuyaUser.getDeviceInstance. Each test starts with two plugs of product plugRN for a new user,
 * which serve as group members. Several waits exist because the home list reloads groups
 * asynchronously, and a reload answered out of order can briefly restore an old name or a
 * dismissed group. The Config installs PanelJs.ShadowArguments and instruments React Native's
 * Arguments class so panel calls can run under Robolectric.
 */
package com.syteno.stencil.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.group.GroupAlarmActivity;
import com.syteno.stencil.activity.group.GroupDeviceListActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.shared.GroupShareEditActivity;
import com.syteno.stencil.activity.webview.SmartDeviceActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaGroup;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import standin.cloud.DeviceActions;
import standin.device.DeviceStandIn;

/**
 * Groups of devices: made from a device's panel menu, their devices edited, switched
 * as a whole from the group's panel, React Native or H5, renamed, shared and dismissed from
 * its menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PanelJs.ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge.Arguments")
public class GroupsTest {

    /**
     * The user logged in by setUp, owner of every device and group made in a test.
     */
    private User user;
    private DeviceStandIn.Device plugA;
    private DeviceStandIn.Device plugB;

    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
        // Two plugs of the same product, both able to join one group.
        plugA = StandIns.newDevice(user.getUid(), "plugRN", "Plug A");
        plugB = StandIns.newDevice(user.getUid(), "plugRN", "Plug B");
    }

    @Test
    public void aGroupIsMadeFromADevicePanelWithTheDevicesPicked() {
        // a lamp is of another product: it can't join a group of plugs
        StandIns.newDevice(user.getUid(), "lampH5", "Hall lamp");
        HomeGroupActivity home = Screens.home();
        PanelJs panel = PanelJs.attach(Screens.openPanel(home, "Plug A"));
        Screens.panelMenu(panel, home.getString(R.string.group_create));

        // Screens.next returns the GroupDeviceListActivity that the menu entry started.
        GroupDeviceListActivity pick = Screens.next(GroupDeviceListActivity.class);
        ListView devices = pick.findViewById(R.id.lv_group_devices);
        Ui.waitUntil("the plugs offered", () -> devices.getAdapter().getCount() == 2);
        // A position of -1 means the lamp is not offered, leaving the two plugs as the count of 2.
        assertEquals(-1, Screens.position(devices, "Hall lamp"));
        // The plug whose panel the create came from is already checked when the screen opens.
        assertTrue(pick.getDeviceList().get(Screens.position(devices, "Plug A")).isChecked());
        Screens.tap(devices, "Plug B");
        Screens.toolbarItem(pick, R.id.action_group_save);
        // Screens.answer types the group's name into the prompt and confirms it.
        Screens.answer("Both plugs");

        Ui.waitUntil("the screen closed", pick::isFinishing);
        DeviceActions.Group group = StandIns.cloud().devices().groupNamed(user.getUid(), "Both plugs");
        // The members are compared as sets, so their order in devIds does not matter.
        assertEquals(new HashSet<>(Arrays.asList(plugA.gwId, plugB.gwId)), new HashSet<>(group.devIds));
        ListView list = home.findViewById(R.id.lv_device_list);
        Ui.waitUntil("the group's row", () -> Screens.position(list, "Both plugs") >= 0);
    }

    @Test
    public void theGroupPanelSwitchesEveryDeviceAndHearsTheirReports() {
        StandIns.cloud().devices().newGroup(user.getUid(), "plugRN", "Both plugs", Arrays.asList(plugA.gwId, plugB.gwId));
        PanelJs panel = PanelJs.attach(Screens.openPanel(Screens.home(), "Both plugs"));

        Map<String, Object> command = new HashMap<>();
        command.put("command", Collections.singletonMap("1", true));
        command.put("option", 0);
        PanelJs.Reply ok = new PanelJs.Reply();
        PanelJs.Reply error = new PanelJs.Reply();
        // putDpData gets both callbacks; the cloud's answer decides which one runs.
        panel.call("TYRCTPanelManager", "putDpData", command, ok, error);

        Ui.waitUntil("both plugs on", () -> Boolean.TRUE.equals(plugA.dps().get("1"))
                && Boolean.TRUE.equals(plugB.dps().get("1")));
        // At least one dpDataChange event per plug must reach the panel.
        Ui.waitUntil("both reports in the panel", () -> panel.events("dpDataChange").size() >= 2);
        Ui.waitUntil("the cloud's answer", () -> ok.called || error.called);
        assertTrue(ok.called);
        assertFalse(error.called);
    }

    @Test
    public void anH5GroupPanelSwitchesEveryDeviceAndHasTheGroupsMenuAndTimers() {
        DeviceStandIn.Device lampA = StandIns.newDevice(user.getUid(), "lampH5", "Lamp A");
        DeviceStandIn.Device lampB = StandIns.newDevice(user.getUid(), "lampH5", "Lamp B");
        DeviceActions.Group group = StandIns.cloud().devices().newGroup(user.getUid(), "lampH5", "Both lamps",
                Arrays.asList(lampA.gwId, lampB.gwId));
        // An lampH5 group opens a SmartDeviceActivity, hence the cast, and its title is the
        // group's name.
        SmartDeviceActivity page = (SmartDeviceActivity) Screens.openPanel(Screens.home(), "Both lamps");
        assertEquals("Both lamps", page.getDeviceTitle());

        // The web bridge is called as the page's script would call it: a JSON command and the
        // callback id cb1.
        page.getWebView().invoke("TYSmart", "putDpData", "{\"command\":{\"1\":true},\"option\":0}", "cb1");
        Ui.waitUntil("both lamps on", () -> Boolean.TRUE.equals(lampA.dps().get("1"))
                && Boolean.TRUE.equals(lampB.dps().get("1")));

        android.view.Menu menu = ((android.support.v7.widget.Toolbar) page.findViewById(R.id.tool_bar)).getMenu();
        // The toolbar menu must hold exactly these four items, in this order.
        assertEquals(Arrays.asList(page.getString(R.string.group_rename), page.getString(R.string.menu_title_share),
                page.getString(R.string.group_edit_devices), page.getString(R.string.group_dismiss)), titles(menu));
        menu.performIdentifierAction(R.id.action_group_rename, 0);
        Screens.answer("Porch lamps");
        Ui.waitUntil("the new name on the page", () -> "Porch lamps".equals(page.getDeviceTitle()));
        menu.performIdentifierAction(R.id.action_share, 0);
        android.content.Intent share = Ui.nextStarted();
        assertEquals(GroupShareEditActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the group id under intent_groupid; the default of -1 makes a
        // missing extra fail.
        assertEquals(group.id, share.getLongExtra("intent_groupid", -1));

        // goToAlarmListActivity takes a JSON array of dp ids and starts GroupAlarmActivity for
        // this group.
        page.getWebView().invoke("TYSmart", "goToAlarmListActivity", "[{\"dpId\":\"1\"}]", "cb2");
        android.content.Intent timers = Ui.nextStarted();
        assertEquals(GroupAlarmActivity.class.getName(), timers.getComponent().getClassName());
        assertEquals(group.id, timers.getLongExtra("extra_group_id", -1));
    }

    /**
     * The titles of the menu's items in order, each turned into a String.
     */
    private static java.util.List<String> titles(android.view.Menu menu) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }

    @Test
    public void theGroupMenuEditsItsDevicesRenamesSharesAndDismissesIt() {
        DeviceActions.Group group = StandIns.cloud().devices().newGroup(user.getUid(), "plugRN", "Both plugs",
                Arrays.asList(plugA.gwId, plugB.gwId));
        HomeGroupActivity home = Screens.home();
        android.app.Activity panelActivity = Screens.openPanel(home, "Both plugs");
        PanelJs panel = PanelJs.attach(panelActivity);

        // renamed first: the edit makes the home list reload the groups, and a reload answered
        // before a rename would bring the old name back
        Screens.panelMenu(panel, home.getString(R.string.group_rename));
        Screens.answer("Desk plugs");
        // The wait is on the app's cached group bean; the cloud record group is the same object
        // whose name the rename changed.
        Ui.waitUntil("the group renamed", () -> "Desk plugs".equals(TuyaUser.getDeviceInstance().getGroupBean(group.id).getName()));
        assertEquals("Desk plugs", group.name);

        Screens.panelMenu(panel, home.getString(R.string.group_edit_devices));
        GroupDeviceListActivity edit = Screens.next(GroupDeviceListActivity.class);
        ListView devices = edit.findViewById(R.id.lv_group_devices);
        Ui.waitUntil("the group's devices", () -> devices.getAdapter().getCount() == 2);
        assertTrue(edit.getDeviceList().get(Screens.position(devices, "Plug B")).isChecked());
        // Unchecking Plug B and saving leaves Plug A as the only member.
        Screens.tap(devices, "Plug B");
        Screens.toolbarItem(edit, R.id.action_group_save);
        Ui.waitUntil("the edit screen closed", edit::isFinishing);
        // Both the cloud record and the app's cache must list only Plug A.
        assertEquals(Collections.singletonList(plugA.gwId), group.devIds);
        assertEquals(Collections.singletonList(plugA.gwId), TuyaUser.getDeviceInstance().getGroupBean(group.id).getDevIds());

        Screens.panelMenu(panel, home.getString(R.string.menu_title_share));
        android.content.Intent share = Ui.nextStarted();
        assertEquals(GroupShareEditActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(group.id, share.getLongExtra("intent_groupid", -1));

        Screens.panelMenu(panel, home.getString(R.string.group_dismiss));
        // Screens.confirm accepts the dismiss confirmation.
        Screens.confirm();
        Ui.waitUntil("the group dismissed", () -> StandIns.cloud().devices().groupOf(user.getUid(), group.id) == null);
        // A dismissed group's panel finishes by itself.
        Ui.waitUntil("the panel closed", () -> panelActivity.isFinishing());
        // a reload answered before the dismiss may bring the group back until the next one
        Ui.waitUntil("the group gone from the cache", () -> TuyaUser.getDeviceInstance().getGroupBean(group.id) == null);
        ListView list = home.findViewById(R.id.lv_device_list);
        Ui.waitUntil("the group's row gone", () -> Screens.position(list, "Desk plugs") < 0);
    }

    @Test
    public void aGroupCommandFailsWhenNoDeviceCanTakeItAndBadCommandsAreNotSent() {
        DeviceActions.Group group = StandIns.cloud().devices().newGroup(user.getUid(), "plugRN", "Both plugs",
                Arrays.asList(plugA.gwId, plugB.gwId));
        Screens.home();
        // Both members go offline after home has loaded, so the group command below reaches no
        // device.
        StandIns.devices().setOnline(plugA.gwId, false);
        StandIns.devices().setOnline(plugB.gwId, false);
        String[] result = new String[2];
        // The callback stores the error code, or "ok", in result[0], which is reset to null before
        // each call.
        IControlCallback callback = new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                result[0] = code;
            }

            @Override
            public void onSuccess() {
                result[0] = "ok";
            }
        };
        TuyaGroup.newGroupInstance(group.id).publishDps("{\"1\":true}", callback);
        Ui.waitUntil("the answer", () -> result[0] != null);
        // With no device online, the group command fails with DEVICE_OFFLINE.
        assertEquals(DeviceActions.DEVICE_OFFLINE, result[0]);

        result[0] = null;
        TuyaGroup.newGroupInstance(group.id).publishDps("not dps", callback);
        // This is asserted with no wait, so a malformed dps string is rejected with ERROR_DPS
        // before publishDps returns.
        assertEquals(com.tuya.smart.common.GroupModel.ERROR_DPS, result[0]);
        result[0] = null;
        TuyaGroup.newGroupInstance(group.id).updateGroupRelations(Arrays.asList(plugA.gwId, "no-such-device"), callback);
        // An unknown device id is rejected with ERROR_DEVICES before updateGroupRelations returns.
        assertEquals(com.tuya.smart.common.GroupModel.ERROR_DEVICES, result[0]);
        // The rejected update leaves the cloud group's members unchanged.
        assertEquals(Arrays.asList(plugA.gwId, plugB.gwId), group.devIds);
    }
}
