/*
 * Tests the timer screens a device or group panel opens, checking both what the list shows and
 * what the cloud keeps. setUp gives each test an account with one plug called "Desk plug". Tests
 * then seed timers through the SDK or open the editor from the panel's JS bridge, save through
 * toolbar items, and poll until the list or the cloud shows the change. Cloud state is read in two
 * ways: getTimerWithTask for the task named by TASK, or raw list actions when the screen was
 * opened without a task. Asynchronous SDK callbacks are turned into blocking calls by storing
 * results in one-element arrays and waiting on them.
 */
package com.syteno.stencil.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.alarm.AlarmActivity;
import com.syteno.stencil.activity.alarm.AlarmOptionActivity;
import com.syteno.stencil.activity.alarm.AlarmSettingActivity;
import com.syteno.stencil.activity.group.GroupAddAlarmActivity;
import com.syteno.stencil.activity.group.GroupAlarmActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaTimerManager;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.device.DeviceStandIn;

/**
 * Timers, opened from a panel: a device's timers listed, switched off and on and deleted,
 * one added with its time, days and dp values and edited, also by the add-timer route, and
 * the same for a group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PanelJs.ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge.Arguments")
public class TimersTest {

    /**
     * Sent as the request's "category" and used as the task in SDK calls, so the screen and the
     * cloud checks read the same timers.
     */
    private static final String TASK = "schedule";

    /**
     * Both fields are set again in setUp before each test.
     */
    private User user;
    private DeviceStandIn.Device plug;

    /**
     * The services start before login, and the plug is bound to the logged-in uid, so home lists
     * "Desk plug".
     */
    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
        plug = StandIns.newDevice(user.getUid(), "plugRN", "Desk plug");
    }

    /** What a panel's JS asks for: the timer screen of a task, with the power dp to set. */
    private static Map<String, Object> timerRequest() {
        // Range keys map to range values by position: true shows as "On" and false as "Off", which
        // is why a timer saved as {"1":false} is listed as "Power: Off".
        Map<String, Object> power = new HashMap<>();
        power.put("dpId", "1");
        power.put("dpName", "Power");
        power.put("selected", 0);
        power.put("rangeKeys", Arrays.asList(true, false));
        power.put("rangeValues", Arrays.asList("On", "Off"));
        Map<String, Object> request = new HashMap<>();
        request.put("category", TASK);
        request.put("repeat", 0);
        request.put("timerConfig", Collections.singletonMap("background", "#1E6FD9"));
        request.put("data", Collections.singletonList(power));
        return request;
    }

    /**
     * Opens home, taps the row and asks the panel's JS for the timer screen; the class parameter
     * lets a group row give a GroupAlarmActivity.
     */
    private <T extends AlarmActivity> T openTimers(String row, Class<T> type) {
        PanelJs panel = PanelJs.attach(Screens.openPanel(Screens.home(), row));
        panel.call("TYRCTPanelManager", "gotoDpAlarm", timerRequest());
        return Screens.next(type);
    }

    /** The device's timers of the task, as the cloud keeps them (asked through the SDK). */
    private List<Timer> cloudTimers() {
        // One-element holder for the callback's task; an error fails the test with its message.
        TimerTask[] task = new TimerTask[1];
        new TuyaTimerManager().getTimerWithTask(plug.gwId, TASK, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                task[0] = timerTask;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        // The callback may come later, so the method waits before reading the timers.
        Ui.waitUntil("the timers", () -> task[0] != null);
        return task[0].getTimerList();
    }

    /**
     * Seeds a timer in the cloud without going through the screens. The loops are seven day flags
     * and dps is JSON keyed by dp id; "1111111" is listed as "Every day" and "0000000" as "Once".
     */
    private void addTimer(String time, String loops, String dps) {
        boolean[] done = new boolean[1];
        new TuyaTimerManager().addTimerWithTask(plug.gwId, TASK, time, dps, loops, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        Ui.waitUntil("the timer added", () -> done[0]);
    }

    @Test
    public void aDevicesTimersAreListedSwitchedOffAndOnAndDeleted() {
        // Both timers exist before the screen opens, so it lists them when it loads.
        addTimer("07:30", "1111111", "{\"1\":true}");
        addTimer("22:00", "0000000", "{\"1\":false}");
        AlarmActivity timers = openTimers("Desk plug", AlarmActivity.class);
        RecyclerView list = timers.findViewById(R.id.rv_alarm_list);
        // The list fills asynchronously; rows() lays it out again on every poll.
        Ui.waitUntil("two timers", () -> Screens.rows(list).size() == 2);
        assertEquals(Arrays.asList("07:30", "Power: On", "Every day"), Screens.rows(list).get(0));
        assertEquals(Arrays.asList("22:00", "Power: Off", "Once"), Screens.rows(list).get(1));

        View morning = Screens.row(list, "07:30");
        // Each row's switch flips the timer's status in the cloud: 0 is off, 1 on. get(0) is the
        // 07:30 timer as long as the cloud keeps the order timers were added in.
        morning.findViewById(R.id.sb_alarm).performClick();
        Ui.waitUntil("the timer off", () -> cloudTimers().get(0).getStatus() == 0);
        // The row is found again by its text instead of reusing the earlier view.
        Screens.row(list, "07:30").findViewById(R.id.sb_alarm).performClick();
        Ui.waitUntil("the timer on", () -> cloudTimers().get(0).getStatus() == 1);

        // A long click shows a choice dialog; its list is found in the dialog's view tree. Delete
        // is matched with the app's string resource rather than fixed text.
        Screens.row(list, "22:00").performLongClick();
        ListView choice = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Screens.tap(choice, timers.getString(R.string.operation_delete));
        Ui.waitUntil("one timer left", () -> Screens.rows(list).size() == 1);
        // Only the morning timer is left in the cloud.
        assertEquals(1, cloudTimers().size());
        assertEquals("07:30", cloudTimers().get(0).getTime());
    }

    @Test
    public void theTimerListOpenedWithoutATaskSwitchesAndDeletesItsTimers() {
        PanelJs panel = PanelJs.attach(Screens.openPanel(Screens.home(), "Desk plug"));
        // Only the dp list (the request's "data") is passed, so this screen has no task, and its
        // timers are read back with the device alarm list action instead of getTimerWithTask.
        panel.call("TYRCTPanelManager", "goToAlarmListActivity", timerRequest().get("data"));
        AlarmActivity timers = Screens.next(AlarmActivity.class);
        RecyclerView list = timers.findViewById(R.id.rv_alarm_list);
        timers.findViewById(R.id.btn_alarm_add).performClick();
        // Saves the editor's defaults unchanged, which adds one timer.
        Screens.toolbarItem(Screens.next(AlarmSettingActivity.class), R.id.action_alarm_save);
        Ui.waitUntil("the new timer listed", () -> Screens.rows(list).size() == 1);
        // getChildAt works here because the waitUntil above has laid the list out through rows().
        list.getChildAt(0).findViewById(R.id.sb_alarm).performClick();
        // The cloud answer is checked as JSON text for the new status.
        Ui.waitUntil("the timer off", () -> cloudAlarms("s.m.alarm.list", "devId", plug.gwId).contains("\"status\":0"));
        list.getChildAt(0).findViewById(R.id.sb_alarm).performClick();
        Ui.waitUntil("the timer on", () -> cloudAlarms("s.m.alarm.list", "devId", plug.gwId).contains("\"status\":1"));
        list.getChildAt(0).performLongClick();
        Screens.tap(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), timers.getString(R.string.operation_delete));
        Ui.waitUntil("no timer left", () -> Screens.rows(list).isEmpty());
        // An empty cloud list prints as "[]".
        assertEquals("[]", cloudAlarms("s.m.alarm.list", "devId", plug.gwId));
    }

    @Test
    public void aTimerIsAddedWithItsTimeDaysAndValueAndEdited() {
        AlarmActivity timers = openTimers("Desk plug", AlarmActivity.class);
        RecyclerView list = timers.findViewById(R.id.rv_alarm_list);
        // With no timers the screen shows its empty tip.
        Ui.waitUntil("the empty tip", () -> timers.findViewById(R.id.ll_alarm_empty).getVisibility() == View.VISIBLE);

        timers.findViewById(R.id.btn_alarm_add).performClick();
        AlarmSettingActivity setting = Screens.next(AlarmSettingActivity.class);
        // the phone shows 12-hour time: 9:15 PM
        ((NumberPicker) setting.findViewById(R.id.np_alarm_hour)).setValue(9);
        ((NumberPicker) setting.findViewById(R.id.np_alarm_minute)).setValue(15);
        ((NumberPicker) setting.findViewById(R.id.np_alarm_meridiem)).setValue(1);
        // Days come back from the option screen through chooseDays.
        chooseDays(setting, "Monday", "Friday");
        // The chosen days are shown joined by a space.
        assertEquals("Monday Friday", ((android.widget.TextView) setting.findViewById(R.id.tv_alarm_repeat_days)).getText().toString());
        chooseValue(setting, "Power", "Off");
        Screens.toolbarItem(setting, R.id.action_alarm_save);
        // Waits for the editor to finish before reading the list it returns to.
        Ui.waitUntil("the editor closed", setting::isFinishing);
        Ui.waitUntil("the new timer listed", () -> Screens.rows(list).size() == 1);
        // 9:15 PM is listed in 24-hour form: 9 + 12 = 21, so "21:15".
        assertEquals(Arrays.asList("21:15", "Power: Off", "Monday Friday"), Screens.rows(list).get(0));
        // Loops start with Sunday: Monday sets index 1 and Friday index 5, giving "0100010".
        assertEquals("0100010", cloudTimers().get(0).getLoops());
        // "Off" is saved as its range key false for dp "1".
        assertEquals("{\"1\":false}", cloudTimers().get(0).getValue());

        // Tapping a row opens the editor on that timer.
        Screens.row(list, "21:15").performClick();
        AlarmSettingActivity edit = Screens.next(AlarmSettingActivity.class);
        // The editor shows 21:15 in 12-hour form again, so the hour picker reads 9.
        assertEquals(9, ((NumberPicker) edit.findViewById(R.id.np_alarm_hour)).getValue());
        ((NumberPicker) edit.findViewById(R.id.np_alarm_meridiem)).setValue(0);
        chooseValue(edit, "Power", "On");
        Screens.toolbarItem(edit, R.id.action_alarm_save);
        // Setting the meridiem to 0 turns 21:15 into 09:15; the wait watches the first text of the
        // first row.
        Ui.waitUntil("the edited timer listed", () -> Screens.rows(list).get(0).get(0).equals("09:15"));
        assertEquals(Arrays.asList("09:15", "Power: On", "Monday Friday"), Screens.rows(list).get(0));
        // An edit replaces the timer instead of adding one.
        assertEquals(1, cloudTimers().size());
    }

    @Test
    public void theAddTimerRouteOpensTheEditorOnANewTimerOfTheDevice() {
        PanelJs panel = PanelJs.attach(Screens.openPanel(Screens.home(), "Desk plug"));
        // The route carries the plug's id as both gwid and devid, plus the dp list as JSON; no
        // task is named, so the result is read through the alarm list action.
        panel.call("TYRCTPublicManager", "jumpTo", "syteNo://addAlarm?extra_gwid=" + plug.gwId + "&extra_devid=" + plug.gwId
                + "&extra_dp=[{\"dpId\":\"1\",\"dpName\":\"Power\",\"rangeKeys\":[true,false],\"rangeValues\":[\"On\",\"Off\"]}]");
        AlarmSettingActivity setting = Screens.next(AlarmSettingActivity.class);
        // The add title shows that the editor opened on a new timer.
        assertEquals(setting.getString(R.string.alarm_add), setting.getTitle().toString());
        ((NumberPicker) setting.findViewById(R.id.np_alarm_hour)).setValue(7);
        ((NumberPicker) setting.findViewById(R.id.np_alarm_minute)).setValue(45);
        ((NumberPicker) setting.findViewById(R.id.np_alarm_meridiem)).setValue(0);
        Screens.toolbarItem(setting, R.id.action_alarm_save);
        Ui.waitUntil("the editor closed", setting::isFinishing);
        String alarms = cloudAlarms("s.m.alarm.list", "devId", plug.gwId);
        // The dp value sits inside the JSON answer as an escaped string, hence the backslashes; it
        // is true although no value was picked.
        assertTrue(alarms, alarms.contains("07:45") && alarms.contains("{\\\"1\\\":true}"));
    }

    @Test
    public void aTimerTheCloudRefusesKeepsTheEditorOpenWithTheError() {
        AlarmActivity timers = openTimers("Desk plug", AlarmActivity.class);
        // mAlarmDpBeanList is read straight from the activity; dp id "99" is what the test expects
        // the cloud to refuse.
        timers.mAlarmDpBeanList.get(0).setDpId("99");
        timers.findViewById(R.id.btn_alarm_add).performClick();
        AlarmSettingActivity setting = Screens.next(AlarmSettingActivity.class);
        Screens.toolbarItem(setting, R.id.action_alarm_save);
        // The latest toast is null until one is shown, so it is checked before contains.
        Ui.waitUntil("the error shown", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("99"));
        assertTrue(!setting.isFinishing());
        // When nothing was saved the task lookup may end in an error, which cloudTimersOrNone
        // counts as no timers.
        assertTrue(cloudTimersOrNone().isEmpty());
    }

    @Test
    public void aGroupsTimersAreAddedEditedSwitchedAndDeleted() {
        // A second plug is added so the group holds two devices; the group id is kept for the
        // group timer list action.
        DeviceStandIn.Device other = StandIns.newDevice(user.getUid(), "plugRN", "Shelf plug");
        long group = StandIns.cloud().devices().newGroup(user.getUid(), "plugRN", "Both plugs", Arrays.asList(plug.gwId, other.gwId)).id;
        GroupAlarmActivity timers = openTimers("Both plugs", GroupAlarmActivity.class);
        RecyclerView list = timers.findViewById(R.id.rv_alarm_list);

        timers.findViewById(R.id.btn_alarm_add).performClick();
        GroupAddAlarmActivity add = Screens.next(GroupAddAlarmActivity.class);
        ((NumberPicker) add.findViewById(R.id.np_alarm_hour)).setValue(6);
        ((NumberPicker) add.findViewById(R.id.np_alarm_minute)).setValue(5);
        ((NumberPicker) add.findViewById(R.id.np_alarm_meridiem)).setValue(0);
        Screens.toolbarItem(add, R.id.action_alarm_save);
        Ui.waitUntil("the group timer listed", () -> Screens.rows(list).size() == 1);
        // With no days picked the group timer is listed as "Once", and its power reads "On" though
        // no value was chosen.
        assertEquals(Arrays.asList("06:05", "Power: On", "Once"), Screens.rows(list).get(0));

        Screens.row(list, "06:05").performClick();
        GroupAddAlarmActivity edit = Screens.next(GroupAddAlarmActivity.class);
        chooseDays(edit, "Saturday", "Sunday");
        Screens.toolbarItem(edit, R.id.action_alarm_save);
        // The days are listed from Sunday in week order, not in the order tapped: Saturday then
        // Sunday shows "Sunday Saturday".
        Ui.waitUntil("the edited group timer", () -> Screens.rows(list).get(0).contains("Sunday Saturday"));
        assertEquals(1, Screens.rows(list).size());

        Screens.row(list, "06:05").findViewById(R.id.sb_alarm).performClick();
        // Group timers are read with the group list action and keyed by groupId.
        Ui.waitUntil("the group timer off", () -> cloudAlarms("s.m.group.timer.list", "groupId", group).contains("\"status\":0"));
        Screens.row(list, "06:05").performLongClick();
        Screens.tap(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), timers.getString(R.string.operation_delete));
        Ui.waitUntil("no group timer left", () -> Screens.rows(list).isEmpty());
        assertEquals("[]", cloudAlarms("s.m.group.timer.list", "groupId", group));
    }

    /** The alarm timers the cloud keeps, as JSON text, asked with the list action the app uses. */
    private static String cloudAlarms(String action, String key, Object id) {
        Object[] got = new Object[1];
        new GwBusiness().requestWithApiName(action, "1.0", Collections.singletonMap(key, id), new Business.ResultListener<Object>() {
            @Override
            public void onFailure(BusinessResponse response, Object result, String apiName) {
                throw new AssertionError(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Object result, String apiName) {
                got[0] = result;
            }
        });
        Ui.waitUntil("the alarms", () -> got[0] != null);
        return got[0].toString();
    }

    /**
     * Like cloudTimers, but an error ends the wait and gives an empty list instead of failing.
     */
    private List<Timer> cloudTimersOrNone() {
        TimerTask[] task = new TimerTask[1];
        String[] error = new String[1];
        new TuyaTimerManager().getTimerWithTask(plug.gwId, TASK, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                task[0] = timerTask;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                error[0] = errorCode;
            }
        });
        Ui.waitUntil("the timers", () -> task[0] != null || error[0] != null);
        return task[0] == null ? Collections.<Timer>emptyList() : task[0].getTimerList();
    }

    /** Opens the repeat days, taps the days and goes back with them. */
    private static void chooseDays(AlarmSettingActivity setting, String... days) {
        // The repeat row starts the option screen; it is launched from the started intent by hand.
        setting.findViewById(R.id.ll_alarm_repeat).performClick();
        Intent request = Ui.nextStarted();
        AlarmOptionActivity option = Ui.launch(request);
        ListView list = option.findViewById(R.id.lv_alarm_option);
        for (String day : days) {
            Screens.tap(list, day);
        }
        // Going back with the key runs the option screen's own back handling, which finishes it
        // with its result.
        option.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(option.isFinishing());
        // The two activities are built separately, so the option screen's result is handed to the
        // editor with receiveResult.
        shadowOf(setting).receiveResult(request, shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());
    }

    /** Taps the dp's row and picks the value. */
    private static void chooseValue(Activity setting, String dp, String value) {
        // Tapping a dp row opens a dialog listing its range values.
        Screens.row((RecyclerView) setting.findViewById(R.id.rv_alarm_dps), dp).performClick();
        ListView choice = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Screens.tap(choice, value);
    }

    /**
     * Depth-first search returning the first ListView in child order, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
