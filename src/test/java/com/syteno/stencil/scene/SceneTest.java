/*
 * End-to-end tests of smart scenes, from the scene tab of a freshly logged-in account through the
 * create, edit, run and delete screens. Scenes are written straight into the cloud store through
 * StandIns, and each result is read back both from the screen and from that store. setUp clears
 * two static singletons that outlive a test, then starts the StandIns and logs in. Screens tracks
 * the activities a test opens and closes them all in tearDown. Device counts passed to
 * openSceneTab must match the devices each test creates.
 */
package com.syteno.stencil.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.scene.SceneEditActivity;
import com.syteno.stencil.fragment.SceneListFragment;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import standin.device.DeviceStandIn;
import unnamed.SceneDataManager;

/**
 * Smart scenes, from home tab 3 of a freshly logged-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {

    /**
     * One per test instance, so tearDown closes only this test's screens.
     */
    private final Screens screens = new Screens();
    private User user;
    private Activity home;
    /** The scene tab: its toolbar and list (home's other tabs have views of the same ids). */
    private View sceneTab;
    /**
     * Set by openSceneTab and reassigned when a test reopens the tab.
     */
    private RecyclerView sceneList;

    @Before
    public void setUp() {
        // Both are kept for the process; each test starts with a new app.
        ReflectionHelpers.setStaticField(SceneListFragment.class, "sSceneListFragment", null);
        // Cleared before StandIns start, so the first load of this test builds new instances.
        ReflectionHelpers.setStaticField(SceneDataManager.class, "instance", null);
        StandIns.startAll();
        // The fresh account starts with no scenes, so stored() lists only what the test makes.
        user = Accounts.loginFresh();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private void openSceneTab(int devices) {
        home = SceneHome.open(screens, devices);
        sceneList = home.findViewById(R.id.scene_list);
        // The tab's root is the list's grandparent; lookups for the refresh layout and the add
        // menu go through it, because other tabs use the same ids.
        sceneTab = (View) sceneList.getParent().getParent();
    }

    private List<JSONObject> stored() {
        // Reads the account's scenes straight from the cloud store, independent of what the app
        // shows.
        return StandIns.cloud().scenes().scenesOf(user.getUid());
    }

    /** A scene of the account with one action setting one dp of the device. */
    private String storeScene(String name, String devId, String dpId, Object value) {
        // The value is serialised with JSON.toJSONString, so storeScene(..., "1", true) yields
        // executorProperty {'1':true} and a string value would be quoted; no conditions are stored
        // and the new scene's id is returned.
        return StandIns.cloud().scenes().addScene(user.getUid(), name, "[{'id':'a1','entityId':'" + devId
                + "','actionExecutor':'dpIssue','executorProperty':{'" + dpId + "':" + JSON.toJSONString(value) + "}}]",
                null);
    }

    /** The list shows the account's scenes; a pull shows one made meanwhile. */
    @Test
    public void listShowsScenesAndPullRefreshes() {
        storeScene("Evening", "dev1", "1", true);
        openSceneTab(0);
        Ui.waitUntil("the scene list", () -> Ui.texts(sceneList).contains("Evening"));

        storeScene("Morning", "dev1", "1", false);
        SwipeRefreshLayout swipe = sceneTab.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(swipe.isRefreshing());
        Ui.waitUntil("the new scene", () -> Ui.texts(sceneList).contains("Morning"));
        // The flag is cleared once the new scene is listed, and both scenes show as two rows.
        assertTrue(!swipe.isRefreshing());
        assertEquals(2, Screens.rows(sceneList).size());
    }

    /** The app left and opened again, its scene list kept: the list loads the scenes stored meanwhile. */
    @Test
    public void reopenedListLoadsAgain() {
        openSceneTab(0);
        // The singletons are not reset here, so the reopened tab keeps its list fragment and must
        // still load the scene stored while it was closed.
        screens.closeAll();
        storeScene("Evening", "dev1", "1", true);
        openSceneTab(0);
        Ui.waitUntil("the scene list", () -> Ui.texts(sceneList).contains("Evening"));
    }

    /** Adds an action on the lamp through the action screens: its data point row, then a choice. */
    private void addAction(Activity editor, String dpRow, String choice) {
        // Walks the same chain as a user: add task, device list, the lamp's function list, the
        // operate screen, then the save menu.
        editor.findViewById(R.id.tv_add_task).performClick();
        ListView devices = screens.next(editor).findViewById(R.id.lv_device_list);
        Screens.tapRow(devices, "Lamp");
        Activity funcs = screens.next(null);
        Screens.tapRow(funcs.<ListView>findViewById(R.id.lv_func_list), dpRow);
        Activity operate = screens.next(funcs);
        Screens.row(operate.<RecyclerView>findViewById(R.id.rv_operate_list), choice).performClick();
        Screens.menu(operate, R.id.menu_operate_save);
        // Settles so the saved action has reached the editor before the caller reads its rows.
        screens.settle();
    }

    /** A new scene with a name, a condition on a data point and an action is saved and listed. */
    @Test
    public void createdSceneIsSavedAndListed() {
        // The device's gwId is what stored actions and conditions use as entityId.
        String lamp = StandIns.newDevice(user.getUid(), "lampH5", "Lamp").gwId;
        openSceneTab(1);
        Screens.menu(sceneTab, R.id.menu_add);
        Activity create = screens.next(home);

        create.findViewById(R.id.tv_add_condition).performClick();
        Screens.tapRow(screens.next(create).<ListView>findViewById(R.id.lv_device_list), "Lamp");
        Activity conditions = screens.next(null);
        Screens.tapRow(conditions.<ListView>findViewById(R.id.lv_func_list), "Brightness");
        Activity operate = screens.next(conditions);
        ((NumberPicker) operate.findViewById(R.id.np_operator)).setValue(2);
        ((NumberPicker) operate.findViewById(R.id.np_condition_value)).setValue(30);
        Screens.menu(operate, R.id.menu_operate_save);
        screens.settle();
        addAction(create, "Light", "On");
        // Each row reads device name, then "function:value".
        assertEquals("[Lamp, Brightness:More than40]",
                Ui.texts(Screens.rows(create.<RecyclerView>findViewById(R.id.rv_condition_list)).get(0)).toString());
        assertEquals("[Lamp, Light:On]",
                Ui.texts(Screens.rows(create.<RecyclerView>findViewById(R.id.rv_task_list)).get(0)).toString());

        ((EditText) create.findViewById(R.id.et_scene_name)).setText("Reading");
        Screens.menu(create, R.id.menu_scene_save);
        Ui.waitUntil("the saving", create::isFinishing);
        screens.settle();
        Ui.waitUntil("the new scene in the list", () -> Ui.texts(sceneList).contains("Reading"));
        JSONObject scene = stored().get(0);
        assertEquals("Reading", scene.getString("name"));
        // Brightness is stored as dp 3 with the picked operator and value.
        assertEquals("[[\"$dp3\",\">\",40]]", scene.getJSONArray("conditions").getJSONObject(0).getString("expr"));
        JSONObject action = scene.getJSONArray("actions").getJSONObject(0);
        assertEquals(lamp, action.getString("entityId"));
        // The "Light: On" choice is stored as dp 1 set to true.
        assertEquals("{\"1\":true}", action.getString("executorProperty"));
    }

    /** On the edit screen a condition and an action change, another action goes; saved. */
    @Test
    public void editedSceneIsSaved() {
        String lamp = StandIns.newDevice(user.getUid(), "lampH5", "Lamp").gwId;
        // Two actions (dp 1 on, dp 2 "colour") and two conditions (dp 3 below 30, dp 2 equal to
        // "white") on the same lamp.
        String id = StandIns.cloud().scenes().addScene(user.getUid(), "Evening",
                "[{'id':'a1','entityId':'" + lamp + "','actionExecutor':'dpIssue','executorProperty':{'1':true}},"
                        + "{'id':'a2','entityId':'" + lamp + "','actionExecutor':'dpIssue','executorProperty':{'2':'colour'}}]",
                "[{'id':'c1','entityId':'" + lamp + "','entityType':1,'entitySubIds':'3','expr':[['$dp3','<',30]]},"
                        + "{'id':'c2','entityId':'" + lamp + "','entityType':1,'entitySubIds':'2','expr':[['$dp2','==','white']]}]");
        openSceneTab(1);
        // An earlier test's device may still be counted: the editor names the rows from this one.
        Ui.waitUntil("the lamp on the phone", () -> TuyaUser.getDeviceInstance().getDev(lamp) != null);
        Ui.waitUntil("the scene list", () -> Ui.texts(sceneList).contains("Evening"));
        Screens.row(sceneList, "Evening").performClick();
        Activity edit = screens.next(home);
        RecyclerView tasks = edit.findViewById(R.id.rv_task_list);
        RecyclerView conditions = edit.findViewById(R.id.rv_condition_list);
        // The loaded rows read as rows made on the action and condition screens.
        Ui.waitUntil("the loaded rows described", () -> String.valueOf(Ui.texts(Screens.rows(tasks).get(0)))
                .equals("[Lamp, Light:On]") && Ui.texts(Screens.rows(conditions).get(1)).contains("Mode:white"));
        assertEquals("[Lamp, Mode:colour]", Ui.texts(Screens.rows(tasks).get(1)).toString());
        // The stored "<" operator reads as "Less than" on the row.
        assertEquals("[Lamp, Brightness:Less than30]", Ui.texts(Screens.rows(conditions).get(0)).toString());

        // Editing a condition opens its function list, where the current value row reads "Less
        // than30".
        Screens.rows(conditions).get(0).performClick();
        Activity conditionFuncs = screens.next(edit);
        Screens.tapRow(conditionFuncs.<ListView>findViewById(R.id.lv_func_list), "Less than30");
        Activity operate = screens.next(conditionFuncs);
        ((NumberPicker) operate.findViewById(R.id.np_operator)).setValue(2);
        Screens.menu(operate, R.id.menu_operate_save);
        screens.settle();

        Screens.rows(tasks).get(0).performClick();
        Activity actionFuncs = screens.next(edit);
        Screens.tapRow(actionFuncs.<ListView>findViewById(R.id.lv_func_list), "On");
        operate = screens.next(actionFuncs);
        // Switches the first action from On to Off, which is saved as dp 1 false.
        Screens.row(operate.<RecyclerView>findViewById(R.id.rv_operate_list), "Off").performClick();
        Screens.menu(operate, R.id.menu_operate_save);
        screens.settle();

        // The long-press menu removes the second action, leaving one row before the save.
        Screens.rows(tasks).get(1).performLongClick();
        Screens.pick(edit.getString(R.string.scene_remove));
        assertEquals(1, Screens.rows(tasks).size());
        Screens.menu(edit, R.id.menu_scene_save);
        Ui.waitUntil("the saving", edit::isFinishing);
        // The toast confirms an update, and the stored scene keeps its id instead of being added
        // again.
        assertEquals(edit.getString(R.string.ty_mod_scene_succ), ShadowToast.getTextOfLatestToast());
        JSONObject scene = stored().get(0);
        assertEquals(id, scene.getString("id"));
        // Only the single edited action is left, with its value false.
        assertEquals("[{\"1\":false}]", String.valueOf(scene.getJSONArray("actions").stream()
                .map(a -> ((JSONObject) a).getJSONObject("executorProperty")).collect(java.util.stream.Collectors.toList())));
        assertEquals("[[\"$dp3\",\">\",30]]", scene.getJSONArray("conditions").getJSONObject(0).getString("expr"));
    }

    /** Stores "Lights on" (lamp on, desk lamp at 200), opens the scene tab and runs it. */
    private Activity runLightsOn(DeviceStandIn.Device lamp, DeviceStandIn.Device desk) {
        // Two actions on two devices: dp 1 on for the lamp and dp 3 set to 200 for the desk lamp.
        StandIns.cloud().scenes().addScene(user.getUid(), "Lights on",
                "[{'id':'a1','entityId':'" + lamp.gwId + "','actionExecutor':'dpIssue','executorProperty':{'1':true}},"
                        + "{'id':'a2','entityId':'" + desk.gwId + "','actionExecutor':'dpIssue','executorProperty':{'3':200}}]",
                null);
        // Two devices were made, so the home screen waits for two.
        openSceneTab(2);
        Ui.waitUntil("the scene list", () -> Ui.texts(sceneList).contains("Lights on"));
        // The cloud takes the request once the run screen is up, as it would on a phone.
        synchronized (StandIns.cloud().store()) {
            // The function button of the row runs the scene, while a tap on the row itself opens
            // the editor.
            Screens.row(sceneList, "Lights on").findViewById(R.id.tv_scene_func).performClick();
            return screens.next(home);
        }
    }

    /** Running a scene sets its devices; each action shows done as its device reports. */
    @Test
    public void runSceneShowsEachActionDoneAsTheDevicesReport() {
        DeviceStandIn.Device lamp = StandIns.newDevice(user.getUid(), "lampH5", "Lamp");
        DeviceStandIn.Device desk = StandIns.newDevice(user.getUid(), "lampH5", "Desk lamp");
        Activity run = runLightsOn(lamp, desk);
        RecyclerView tasks = run.findViewById(R.id.rv_task_list);
        assertEquals("Lights on", ((TextView) run.findViewById(R.id.tv_scene_name)).getText().toString());
        // Right after opening, the first action has not been reported yet and reads "Running".
        assertEquals("[Lamp, Light:true, Running]", Ui.texts(Screens.rows(tasks).get(0)).toString());
        String done = run.getString(R.string.scene_execute_done);
        Ui.waitUntil("both actions done", () -> Ui.texts(tasks).toString().equals(
                "[Lamp, Light:true, " + done + ", Desk lamp, Brightness:200, " + done + "]"));
        // The devices' own data points show the scene's values really arrived.
        assertEquals(true, lamp.dps().get("1"));
        assertEquals(200, desk.dps().get("3"));
        // Running a scene must not store another one.
        assertEquals(1, stored().size());
    }

    /** After the run's 10 s an action whose device is offline shows it got no answer; the other stays done. */
    @Test
    public void actionWithoutAnswerShowsItAfterTheTimeout() {
        DeviceStandIn.Device lamp = StandIns.newDevice(user.getUid(), "lampH5", "Lamp");
        DeviceStandIn.Device desk = StandIns.newDevice(user.getUid(), "lampH5", "Desk lamp");
        // Offline before the run, so the desk lamp never reports its action.
        StandIns.devices().setOnline(desk.gwId, false);
        Activity run = runLightsOn(lamp, desk);
        RecyclerView tasks = run.findViewById(R.id.rv_task_list);
        String done = run.getString(R.string.scene_execute_done);
        Ui.waitUntil("the lamp done", () -> Ui.texts(Screens.rows(tasks).get(0)).contains(done));
        // Before the timeout the offline action's third text is still the executing state.
        assertEquals(run.getString(R.string.scene_executing), Ui.texts(Screens.rows(tasks).get(1)).get(2));
        // Advances the main looper 10 s, the run's timeout, so the failure shows without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[Lamp, Light:true, " + done + ", Desk lamp, Brightness:200, "
                + run.getString(R.string.scene_execute_failed) + "]", Ui.texts(tasks).toString());
    }

    /** Backing out of an unchanged scene just closes; a changed name asks first. */
    @Test
    public void leavingTheEditorAsksOnlyAfterAChange() {
        storeScene("Evening", "dev1", "1", true);
        openSceneTab(0);
        Ui.waitUntil("the scene list", () -> Ui.texts(sceneList).contains("Evening"));
        Screens.row(sceneList, "Evening").performClick();
        Activity edit = screens.next(home);
        edit.onBackPressed();
        // With nothing changed, back finishes the editor at once.
        assertTrue(edit.isFinishing());

        Screens.row(sceneList, "Evening").performClick();
        Activity again = screens.next(home);
        ((EditText) again.findViewById(R.id.et_scene_name)).setText("Late evening");
        again.onBackPressed();
        // After a name change, back keeps the editor open and shows the discard prompt, whose
        // first text is the question.
        assertTrue(!again.isFinishing());
        assertEquals(again.getString(R.string.scene_discard_changes), Ui.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
    }

    /** A scene whose devices are all gone is not run: the list says so. */
    @Test
    public void sceneWithoutItsDevicesIsNotRun() {
        // "gone" is no device of the account, so every action of the scene has lost its device.
        String id = storeScene("Evening", "gone", "1", true);
        openSceneTab(0);
        Ui.waitUntil("the scene list", () -> Ui.texts(sceneList).contains("Evening"));
        Screens.row(sceneList, "Evening").findViewById(R.id.tv_scene_func).performClick();
        assertEquals(home.getString(R.string.ty_smart_scene_all_device_remove), ShadowToast.getTextOfLatestToast());
        // The cloud records no execution of that scene id, so the app did not send the run.
        assertTrue(!StandIns.cloud().scenes().executions().contains(id));
    }

    /** Deleting a scene (on its edit screen, or from the list) removes it from the cloud and the list. */
    @Test
    public void deletedSceneLeavesTheList() {
        storeScene("Evening", "dev1", "1", true);
        storeScene("Morning", "dev1", "1", false);
        openSceneTab(0);
        Ui.waitUntil("the scene list", () -> Ui.texts(sceneList).contains("Evening"));
        Screens.row(sceneList, "Evening").performClick();
        SceneEditActivity edit = screens.next(home);
        edit.findViewById(R.id.btn_delete_scene).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil("the deletion", edit::isFinishing);
        assertEquals(edit.getString(R.string.ty_del_scene_succ), ShadowToast.getTextOfLatestToast());
        screens.settle();
        Ui.waitUntil("the list without it", () -> !Ui.texts(sceneList).contains("Evening"));
        assertTrue(Ui.texts(sceneList).contains("Morning"));
        // Only "Morning" remains in the store.
        assertEquals(1, stored().size());

        // The list's own menu of a scene deletes it too.
        Screens.row(sceneList, "Morning").performLongClick();
        // The list's long-press menu deletes the scene directly, leaving both the list and the
        // store empty.
        Screens.pick(home.getString(R.string.scene_delete));
        Ui.waitUntil("the empty list", () -> Screens.rows(sceneList).isEmpty());
        assertEquals(0, stored().size());
    }
}
