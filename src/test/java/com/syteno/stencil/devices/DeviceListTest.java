/*
 * Robolectric tests that drive the logged-in home screen through the Home helpers and check what
 * the user sees against the cloud, the MQTT broker and the devices that StandIns runs. Each test
 * starts everything in setUp and logs in a new account. It then seeds that account's uid with
 * messages, devices or groups and opens home from the splash screen. The app answers
 * asynchronously, so any check that depends on the cloud, the broker or a device goes through
 * Ui.waitUntil, with a label naming what is awaited. Purely local changes, such as a tab switch,
 * are asserted directly after the click.
 */
package com.syteno.stencil.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.MessageActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.common.MqttClientModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;

import standin.device.DeviceStandIn;

/**
 * The home screen and its device list: tabs, red dot and routes to the open home, the list
 * and its tips, the network and MQTT coming back, quick control from a row over the
 * LAN and MQTT with the device's reports, removal.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    /**
     * The account that setUp logs in; its uid is where each test binds devices, groups and
     * messages, so that the app sees them once home opens.
     */
    private User user;

    @Before
    public void setUp() {
        // Every test starts from StandIns.startAll and a new login, and the returned user is kept
        // for seeding the cloud.
        StandIns.startAll();
        user = Accounts.loginFresh();
    }

    @Test
    public void homeOpensWithItsTabsAndANewerMessageShowsTheRedDot() {
        // The message is posted before home opens, so the red dot has to come from the app's own
        // check once home is up. The null last argument gives this message no route, unlike the
        // message in the next test.
        StandIns.cloud().personal().postMessage(user.getUid(), "Hello", "Welcome home", null);
        HomeGroupActivity home = Home.open();
        // Ui.texts gathers every text drawn under the activity, and containsAll passes only if all
        // four texts are present, in any order.
        assertTrue(Ui.texts(home).containsAll(java.util.Arrays.asList("Devices", "Scenes", "Me", "My devices")));
        // Fragment tags follow home_tab_N; tab 0, the device list, is the one visible on opening.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_tab_0").isVisible());

        View redDot = home.findViewById(R.id.home_center_red_dot);
        // This is a wait rather than an assert because the dot appears only after the app's check
        // of the messages answers.
        Ui.waitUntil("the red dot", () -> redDot.getVisibility() == View.VISIBLE);

        home.findViewById(R.id.home_tab_scenes).performClick();
        // As these asserts show, the scenes button shows tab 3 and hides tab 0, and the centre
        // button shows tab 2.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_tab_3").isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("home_tab_0").isVisible());
        home.findViewById(R.id.home_tab_center).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_tab_2").isVisible());
        // Opening the centre tab hides the dot by the time performClick returns, so no wait is
        // needed here.
        assertEquals(View.GONE, redDot.getVisibility());
    }

    @Test
    public void aRouteFromAMessageSwitchesTheOpenHomeToItsTab() {
        // The last argument is the message's route: following it must bring home back on its
        // scenes tab, tab 3.
        StandIns.cloud().personal().postMessage(user.getUid(), "Scenes", "Try a scene", "syteNo://smartScene");
        HomeGroupActivity home = Home.open();
        home.findViewById(R.id.home_tab_center).performClick();
        ListView menus = home.findViewById(R.id.list_menu);
        String messageCentre = home.getString(R.string.message_center);
        // The menu rows appear only once their adapter is filled, so the row is waited for before
        // the tap.
        Ui.waitUntil("the message centre's row", () -> Home.row(menus, messageCentre) != null);
        Home.tap(menus, messageCentre);
        // Home.next takes the intent that home started, and Ui.launch builds that activity from
        // it.
        MessageActivity messages = Ui.launch(Home.next(home));
        RecyclerView list = messages.findViewById(R.id.rv_message);
        Ui.waitUntil("the message", () -> list.getChildCount() == 1);
        // The only message's go-next control follows its route.
        list.getChildAt(0).findViewById(R.id.tv_msg_go_next).performClick();

        // assertSame requires the route to land on the same HomeGroupActivity instance that is
        // already open, not on a new one.
        assertSame(home, Ui.launch(Home.next(messages)));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_tab_3").isVisible());
        // The scenes tab must have drawn at least one text, not an empty view.
        assertFalse(Ui.texts(home.getSupportFragmentManager().findFragmentByTag("home_tab_3").getView()).isEmpty());
        home.findViewById(R.id.home_tab_center).performClick();
        assertTrue(Ui.texts(home).contains(messageCentre));
    }

    @Test
    public void losingTheNetworkShowsItsTipAndItsReturnConnectsMqttAgain() {
        HomeGroupActivity home = Home.open();
        TextView tip = home.findViewById(R.id.tv_network_tip);
        // The tip is GONE only while MQTT is connected, so this wait also confirms that the first
        // connection came up.
        Ui.waitUntil("MQTT up", () -> tip.getVisibility() == View.GONE);

        network(false);
        // Both the visibility and the exact ty_no_net_info text are required, which tells this tip
        // apart from the MQTT-connecting text used in another test.
        Ui.waitUntil("the no-network tip", () -> tip.getVisibility() == View.VISIBLE
                && home.getString(R.string.ty_no_net_info).equals(tip.getText().toString()));
        // The client id is read while the model still holds it; the broker is then asked until
        // that client is no longer connected.
        String client = MqttClientModel.getInstance().getConnection().getClientId();
        Ui.waitUntil("the app's MQTT connection closed", () -> !StandIns.broker().hasClient(client));
        // The tip going away again means MQTT reconnected on the network's return, with no user
        // action.
        network(true);
        Ui.waitUntil("MQTT up again", () -> tip.getVisibility() == View.GONE);
    }

    /** The phone's Wi-Fi goes or comes back, and the system tells the apps. */
    private static void network(boolean up) {
        // The shadow connectivity manager's active network is replaced first, and
        // CONNECTIVITY_ACTION is broadcast afterwards. Receivers learn of the change only from the
        // broadcast, so setting the info alone would reach no one.
        Application app = RuntimeEnvironment.getApplication();
        // Both the detailed state and the plain state follow up; the type is Wi-Fi with subtype 0,
        // and the network is marked available.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void theListShowsTheDevicesRefreshReloadsAndWithoutTheBrokerTheTipShowsUntilItIsBack() throws Exception {
        StandIns.newDevice(user.getUid(), "plugRN", "Desk plug");
        // This must run before Home.open, so that an MQTT model left by an earlier test, with its
        // keep-alive alarm, is closed and cleared and not reused here.
        Home.forgetMqttOfEarlierRuns();
        HomeGroupActivity home = Home.open();
        ListView list = Home.list(home);
        TextView tip = home.findViewById(R.id.tv_network_tip);
        Ui.waitUntil("the plug's row", () -> Home.row(list, "Desk plug") != null);
        Ui.waitUntil("MQTT up", () -> tip.getVisibility() == View.GONE);

        // a device bound elsewhere shows after a pull to refresh
        StandIns.cloud().devices().bind(user.getUid(), "gwRefresh" + System.nanoTime() % 100000,
                "0123456789abcdef", "lampH5", "Hall lamp");
        // The lamp's gw id ends in System.nanoTime() % 100000, at most five digits, so repeated
        // runs are unlikely to bind the same id.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh_layout);
        // Home.pull calls the layout's refresh listener directly; the lamp appears only through
        // the reload that this triggers.
        Home.pull(swipe);
        Ui.waitUntil("the lamp's row", () -> Home.row(list, "Hall lamp") != null);
        // The lamp is bound only in the cloud, with no device made for it, and its row reads
        // Offline.
        assertEquals("Offline", Home.status(list, "Hall lamp"));
        // The refresh indicator must be off again once the reload has answered.
        assertFalse(swipe.isRefreshing());

        // The broker is stopped inside try so that the start in finally always runs, even when the
        // tip assertion fails.
        StandIns.broker().stop();
        try {
            Ui.waitUntil("the MQTT tip", () -> tip.getVisibility() == View.VISIBLE);
            // The network itself stays up, so the tip reads ty_mqtt_connecting and not the
            // no-network text.
            assertEquals(home.getString(R.string.ty_mqtt_connecting), tip.getText().toString());
        } finally {
            StandIns.broker().start();
        }
        // the app connects again by itself: its keep-alive alarm goes off each minute
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // A one-element array, because the lambda can capture only effectively final locals; it
        // counts how many times waitUntil checks the condition.
        int[] polls = {0};
        Ui.waitUntil("MQTT up again", () -> {
            // Only polls 0, 20, 40 and so on advance the main looper by one minute and fire the
            // next scheduled alarm. The reconnect attempts are therefore spread over the polls in
            // between instead of coming at every check.
            if (polls[0]++ % 20 == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
                // If no keep-alive alarm has been scheduled, assertNotNull fails with a message
                // naming it.
                assertNotNull("the keep-alive alarm", alarms.peekNextScheduledAlarm());
                alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            }
            return tip.getVisibility() == View.GONE;
        });
    }

    @Test
    public void aSwitchOnARowReachesTheDeviceOverTheLanElseMqttAndTheRowShowsItsReports() {
        DeviceStandIn.Device plug = StandIns.newDevice(user.getUid(), "plugRN", "Desk plug");
        HomeGroupActivity home = Home.open();
        ListView list = Home.list(home);
        // The wait requires both the row and the gateway's intranet control, so that the first
        // switch goes over the LAN.
        Ui.waitUntil("the plug on the LAN", () -> Home.row(list, "Desk plug") != null
                && SyteNoDevice.getInstance().getGw(plug.gwId).isIntranetControl());
        // A new plug's row starts Off.
        assertEquals("Off", Home.status(list, "Desk plug"));

        // The row turns On only when the plug's report comes back, not at the click, hence the
        // wait.
        Home.row(list, "Desk plug").findViewById(R.id.iv_device_switch).performClick();
        Ui.waitUntil("the plug's report", () -> "On".equals(Home.status(list, "Desk plug")));
        // dp "1" is the switch that the click toggled, and the plug records its first command as
        // sent via lan.
        assertEquals(Boolean.TRUE, plug.dps().get("1"));
        assertEquals("lan", plug.commands().get(0).getString("via"));

        // the device changes by itself: its report reaches the row
        plug.change(Collections.singletonMap("3", 42));
        // dp 3 set to 42 on the device's side must appear in the row as the text "Load 42".
        Ui.waitUntil("the load shown", () -> Ui.texts(Home.row(list, "Desk plug")).contains("Load 42"));

        // Taking the plug off the LAN, then waiting for intranet control to end and for MQTT to
        // connect, makes the next click travel over MQTT.
        StandIns.devices().setLan(plug.gwId, false);
        Ui.waitUntil("the plug off the LAN", () -> !SyteNoDevice.getInstance().getGw(plug.gwId).isIntranetControl());
        Ui.waitUntil("MQTT up", () -> SyteNoDevice.getInstance().isMqttConnect());
        Home.row(list, "Desk plug").findViewById(R.id.iv_device_switch).performClick();
        // The second click toggles the plug back from On to Off; its command, at index 1, is
        // recorded via mqtt.
        Ui.waitUntil("the plug's report over MQTT", () -> "Off".equals(Home.status(list, "Desk plug")));
        assertEquals("mqtt", plug.commands().get(1).getString("via"));
    }

    @Test
    public void removingADeviceAfterTheConfirmTakesItOffTheCloudAndTheList() {
        DeviceStandIn.Device plug = StandIns.newDevice(user.getUid(), "plugRN", "Desk plug");
        HomeGroupActivity home = Home.open();
        ListView list = Home.list(home);
        Ui.waitUntil("the plug's row", () -> Home.row(list, "Desk plug") != null);

        // longPress returns the long-click listener's result, which must be true, meaning the
        // press was handled.
        assertTrue(Home.longPress(list, "Desk plug"));
        // ShadowDialog.getLatestDialog returns the dialog shown most recently, here the removal
        // confirm.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.device_confirm_remove),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil("the row gone", () -> Home.row(list, "Desk plug") == null);
        // Removal deletes the gateway from the cloud, not only the row from the list.
        assertNull(StandIns.cloud().devices().gateway(plug.gwId));
        // With its only device gone, the list shows its empty background tip.
        assertTrue(home.findViewById(R.id.tv_list_background_tip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingAnOfflineDeviceShowsTheOfflineDialogWhoseButtonsAct() {
        String gwId = "gwBle" + System.nanoTime() % 100000;
        // This device is bound only in the cloud, like the lamp in the refresh test, and its
        // record's ability is set to 5 before home loads it.
        StandIns.cloud().devices().bind(user.getUid(), gwId, "0123456789abcdef", "lampH5", "Garden light").ability = 5;
        HomeGroupActivity home = Home.open();
        ListView list = Home.list(home);
        Ui.waitUntil("the light's row", () -> Home.row(list, "Garden light") != null);

        Home.tap(list, "Garden light");
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offline dialog's text is searched through its whole decor view rather than the
        // standard message view.
        assertTrue(Ui.texts(offline.getWindow().getDecorView()).contains(home.getString(R.string.title_device_offline)));
        // The neutral button leads to FeedbackActivity.
        offline.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Ui.idle();
        assertEquals(com.syteno.stencil.activity.personalCenter.FeedbackActivity.class.getName(),
                Home.next(home).getComponent().getClassName());

        // The positive button of the same offline dialog leads to the same removal confirm that a
        // long press opens.
        Home.tap(list, "Garden light");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.device_confirm_remove),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil("the row gone", () -> Home.row(list, "Garden light") == null);
        assertNull(StandIns.cloud().devices().gateway(gwId));
    }

    @Test
    public void aGroupSwitchReachesEachDeviceOfTheGroup() {
        DeviceStandIn.Device left = StandIns.newDevice(user.getUid(), "plugRN", "Left plug");
        DeviceStandIn.Device right = StandIns.newDevice(user.getUid(), "plugRN", "Right plug");
        // A group whose members are both plugs, of the same product plugRN.
        StandIns.cloud().devices().newGroup(user.getUid(), "plugRN", "Both plugs",
                java.util.Arrays.asList(left.gwId, right.gwId));
        HomeGroupActivity home = Home.open();
        ListView list = Home.list(home);
        Ui.waitUntil("the group's row", () -> Home.row(list, "Both plugs") != null);

        // The group row's switch has to reach every member; each plug's dp "1" turning true is
        // checked on the device itself.
        Home.row(list, "Both plugs").findViewById(R.id.iv_device_switch).performClick();
        Ui.waitUntil("both plugs on", () -> Boolean.TRUE.equals(left.dps().get("1")) && Boolean.TRUE.equals(right.dps().get("1")));
        // getContentDescription returns a CharSequence, so contentEquals compares its text; it
        // reads On only after the members report back.
        Ui.waitUntil("the group's switch on", () -> "On".contentEquals(
                Home.row(list, "Both plugs").findViewById(R.id.iv_device_switch).getContentDescription()));
    }

    @Test
    public void aGroupWithNoDevicesOffersToManageOrDismissIt() {
        // A group made with an empty member list.
        StandIns.cloud().devices().newGroup(user.getUid(), "plugRN", "Empty group", Collections.<String>emptyList());
        HomeGroupActivity home = Home.open();
        ListView list = Home.list(home);
        Ui.waitUntil("the group's row", () -> Home.row(list, "Empty group") != null);

        Home.tap(list, "Empty group");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.group_no_device),
                ((TextView) choice.findViewById(android.R.id.message)).getText().toString());
        // The negative button of the no-device dialog opens GroupDeviceListActivity to manage the
        // group.
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.idle();
        assertEquals(com.syteno.stencil.activity.group.GroupDeviceListActivity.class.getName(),
                Home.next(home).getComponent().getClassName());

        // The positive button leads to a second dialog, whose positive button dismisses the group.
        Home.tap(list, "Empty group");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil("the row gone", () -> Home.row(list, "Empty group") == null);
        // The latest toast must read group_dismiss_success.
        assertEquals(home.getString(R.string.group_dismiss_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // groupNamed returning null shows that the cloud no longer has the group.
        assertNull(StandIns.cloud().devices().groupNamed(user.getUid(), "Empty group"));
    }
}
