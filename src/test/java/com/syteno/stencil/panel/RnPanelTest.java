/*
 * Drives the React Native panel of one plug, created in setUp for a fresh login, through the JS
 * bridge and the panel's menu. open taps the device's row with Panels.tapDevice, checks that
 * TYRCTSmartPanelActivity was started, launches it and attaches a PanelJs, which calls native
 * modules by name and collects the events the panel emits. Bridge calls take PanelJs.Reply objects
 * as success and failure callbacks. Answers that come later are awaited with Ui.waitUntil on a
 * Reply's called flag, a value in the cloud or a toast, and map builds the arguments as the JS
 * side would pass them.
 */
package com.syteno.stencil.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.AddFeedbackActivity;
import com.syteno.stencil.activity.personalCenter.FeedbackActivity;
import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import standin.cloud.PanelActions;
import standin.device.DeviceStandIn;

/**
 * The React Native panel of a device, opened from the home list, and what its JS asks of
 * the app: device info, data points with the device's report coming back, texts, phone
 * info, dialogs. Then the panel's menu and bridge: rename, remove, factory reset,
 * properties and data points, any cloud API, feedback, firmware.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPanelTest {

    private User user;
    private DeviceStandIn.Device plug;

    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
        plug = StandIns.newDevice(user.getUid(), "plugRN", "Desk plug");
    }

    /**
     * Builds a map from alternating keys and values: map("command", map("1", true), "option", 0)
     * gives {command={1=true}, option=0}. Keys must be Strings, and an odd count reads past the
     * array and throws.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private PanelJs open() {
        Intent intent = Panels.tapDevice("Desk plug");
        assertEquals(TYRCTSmartPanelActivity.class.getName(), intent.getComponent().getClassName());
        // attach binds the PanelJs to the launched activity, so all later bridge calls go to this
        // panel.
        return PanelJs.attach(Ui.launch(intent));
    }

    @Test
    public void tappingADeviceDownloadsItsPanelAndTheBridgeAnswers() {
        Intent intent = Panels.tapDevice("Desk plug");
        assertEquals(TYRCTSmartPanelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(plug.gwId, intent.getStringExtra("devId"));
        TYRCTSmartPanelActivity panel = Ui.launch(intent);
        // the bundle and the product's texts were downloaded before the panel opened
        String bundle = ReflectionHelpers.callInstanceMethod(panel, "getJSBundleFile");
        assertTrue(new File(bundle).isFile());
        PanelJs js = PanelJs.attach(panel);
        // The product's texts reach JS as the lang constant of TYRCTPanelManager, keyed by name:
        // dp_switch maps to Power.
        assertEquals("Power", ((Map<?, ?>) js.constants("TYRCTPanelManager").get("lang")).get("dp_switch"));

        PanelJs.Reply info = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "getDevInfo", map(), info);
        assertEquals("Desk plug", info.map().get("name"));
        assertEquals(false, ((Map<?, ?>) info.map().get("dps")).get("1"));

        PanelJs.Reply ok = new PanelJs.Reply();
        PanelJs.Reply error = new PanelJs.Reply();
        // The ok callback and the event are checked only after the device's report arrives; the
        // first dpDataChange event carries the new value true for data point 1.
        js.call("TYRCTPanelManager", "putDpData", map("command", map("1", true), "option", 0), ok, error);
        Ui.waitUntil("the device's report", () -> !js.events("dpDataChange").isEmpty());
        assertTrue(ok.called);
        assertEquals(true, plug.dps().get("1"));
        assertEquals(true, ((Map<?, ?>) js.events("dpDataChange").get(0)).get("1"));

        PanelJs.Reply mobile = new PanelJs.Reply();
        js.call("TYRCTPublicManager", "getMobileInfo", mobile);
        assertEquals("Android", mobile.map().get("os"));

        PanelJs.Reply yes = new PanelJs.Reply();
        // simpleConfirmDialog takes a title, a message and two Replies; the positive button of the
        // dialog it opens calls the first.
        js.call("TYRCTPublicManager", "simpleConfirmDialog", "Turn off", "Sure?", yes, new PanelJs.Reply());
        Panels.button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yes.called);

        js.call("TYRCTPublicManager", "back");
        assertTrue(panel.isFinishing());
    }

    @Test
    public void renameFromThePanelMenu() {
        PanelJs js = open();
        Panels.menu(js, "Rename device");
        Panels.input("Kitchen plug");
        Ui.waitUntil("the new name in the cloud", () -> "Kitchen plug".equals(StandIns.cloud().devices().gateway(plug.gwId).name));
        // The Done toast is awaited after the cloud already has the new name.
        Ui.waitUntil("the success toast", () -> "Done".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNameOverTheLimitIsRefused() {
        PanelJs js = open();
        Panels.menu(js, "Rename device");
        Panels.input("A name far too long for the little device");
        // Checked with no wait: input has already idled the looper through button, and the cloud
        // still has the old name.
        assertEquals("Desk plug", StandIns.cloud().devices().gateway(plug.gwId).name);
    }

    @Test
    public void removeFromThePanelMenu() {
        TYRCTSmartPanelActivity panel = Ui.launch(Panels.tapDevice("Desk plug"));
        PanelJs js = PanelJs.attach(panel);
        Panels.menu(js, "Remove device");
        assertTrue(Panels.dialogTexts().contains("Remove this device?"));
        Panels.button(DialogInterface.BUTTON_POSITIVE);
        // After the positive answer a second dialog reports the removal; its positive button then
        // closes the panel.
        Ui.waitUntil("the removal told", () -> Panels.dialogTexts().contains("The device has been removed."));
        assertNull(StandIns.cloud().devices().gateway(plug.gwId));
        Panels.button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(panel.isFinishing());
    }

    @Test
    public void factoryResetFromThePanelMenu() {
        TYRCTSmartPanelActivity panel = Ui.launch(Panels.tapDevice("Desk plug"));
        PanelJs js = PanelJs.attach(panel);
        Panels.menu(js, "Restore factory settings");
        assertTrue(Panels.dialogTexts().contains("The device will be reset and removed. Continue?"));
        Panels.button(DialogInterface.BUTTON_POSITIVE);
        // the removal the cloud pushes before its answer leaves the answer to come
        Ui.waitUntil("the reset's toast", () -> "Factory settings restored".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(panel.isFinishing());
        assertNull(StandIns.cloud().devices().gateway(plug.gwId));
    }

    @Test
    public void propertiesAndSingleDataPointsThroughTheBridge() {
        PanelJs js = open();
        PanelJs.Reply saved = new PanelJs.Reply();
        // setDevProperty takes a key and a value; getDevProperty then answers with all properties
        // as a map, so room reads kitchen.
        js.call("TYRCTPanelManager", "setDevProperty", "room", "kitchen", saved, new PanelJs.Reply());
        Ui.waitUntil("the property saved", () -> saved.called);
        PanelJs.Reply read = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "getDevProperty", read, new PanelJs.Reply());
        Ui.waitUntil("the properties", () -> read.called);
        assertEquals("kitchen", read.map().get("room"));

        // the device answers a query with its data points, which reach the panel as a report
        PanelJs.Reply asked = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "getDpDataFromDevice", map("dpId", "2"), asked, new PanelJs.Reply());
        // The success callback alone does not end the wait: a dpDataChange event holding data
        // point 2 must also have come.
        Ui.waitUntil("the device's answer", () -> asked.called && js.events("dpDataChange").stream()
                .anyMatch(e -> ((Map<?, ?>) e).containsKey("2")));
    }

    @Test
    public void anyCloudApiThroughTheBridge() {
        PanelJs js = open();
        PanelJs.Reply text = new PanelJs.Reply();
        // Both calls name a cloud API in a: apiRequest answers with a string holding the response,
        // apiRNRequest with a map, and an unknown API reaches the failure Reply with errorCode
        // API_NOT_FOUND.
        js.call("TYRCTPanelManager", "apiRequest", map("a", "s.m.gw.get", "postData", map()), text, new PanelJs.Reply());
        Ui.waitUntil("the H5-style answer", () -> text.called);
        assertTrue(((String) text.args.get(0)).contains("Desk plug"));

        PanelJs.Reply value = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "apiRNRequest", map("a", "s.m.gw.get", "postData", map()), value, new PanelJs.Reply());
        Ui.waitUntil("the answer", () -> value.called);
        assertEquals(plug.gwId, value.map().get("gwId"));

        PanelJs.Reply refused = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "apiRNRequest", map("a", "no.such.api"), new PanelJs.Reply(), refused);
        Ui.waitUntil("the error", () -> refused.called);
        assertEquals("API_NOT_FOUND", refused.map().get("errorCode"));
    }

    @Test
    public void chartsSkipNumbersInTheirTitlesAndTakeRemovedProps() {
        PanelJs js = open();
        android.view.View chart = js.view("TYRCTLineChartView");
        // The titles mix a number with strings; the chart keeps only the strings, so 7, Mon, Tue
        // becomes Mon, Tue in mXAxis.
        js.prop("TYRCTLineChartView", chart, "xAxisTitleArray", java.util.Arrays.asList(7, "Mon", "Tue"));
        Object line = ReflectionHelpers.getField(chart, "mSimpleLineChart");
        org.junit.Assert.assertArrayEquals(new String[]{"Mon", "Tue"}, ReflectionHelpers.getField(line, "mXAxis"));
        // Setting pointArray and dataList to null, as when JS removes a prop, must pass without
        // throwing.
        js.prop("TYRCTLineChartView", chart, "pointArray", null);
        js.prop("TYRCTMultiLineChartView", js.view("TYRCTMultiLineChartView"), "dataList", null);
    }

    @Test
    public void feedbackFromThePanelMenu() {
        PanelJs js = open();
        Panels.menu(js, "Feedback");
        Intent feedback = Ui.nextStarted();
        assertEquals(AddFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen gets the plug's id in the hdId extra.
        assertEquals(plug.gwId, feedback.getStringExtra("hdId"));
        AddFeedbackActivity add = Ui.launch(feedback);
        ((EditText) add.findViewById(R.id.et_feedback)).setText("The plug clicks twice");
        add.getToolBar().getMenu().performIdentifierAction(R.id.action_submit, 0);
        // Submitting starts another screen; once it is seen, the thread looked up with the user, 2
        // and the plug's id holds two messages.
        Ui.waitUntil("the device's thread", () -> Ui.nextStarted() != null);
        assertEquals(2, StandIns.cloud().personal().threadOf(user.getUid(), 2, plug.gwId).messages.size());
        // A freshly built FeedbackActivity must list the thread under the device's name.
        FeedbackActivity list = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Ui.waitUntil("the thread listed under the device", () -> Ui.texts(list).contains("Desk plug"));
    }

    @Test
    public void checkFirmwareSaysUpToDateThenUpgradesWithProgress() {
        PanelJs js = open();
        Panels.menu(js, "Check for firmware update");
        // With nothing offered the answer names the current version 1.0.0.
        Ui.waitUntil("the answer", () -> Panels.dialogTexts().contains("The firmware is up to date (1.0.0)."));
        Panels.button(DialogInterface.BUTTON_POSITIVE);

        // After offerFirmware puts 1.1.0 up for FIRMWARE_DEV with REMIND, the same menu entry
        // answers with an offer instead.
        StandIns.cloud().panels().offerFirmware(user.getUid(), plug.gwId, PanelActions.FIRMWARE_DEV, "1.1.0", PanelActions.REMIND);
        Panels.menu(js, "Check for firmware update");
        Ui.waitUntil("the offer", () -> Panels.dialogTexts().contains("New firmware 1.1.0"));
        Panels.button(DialogInterface.BUTTON_POSITIVE);
        List<String> progress = new ArrayList<>();
        // Every poll keeps the dialog's texts because the progress line is replaced as the upgrade
        // goes on; the 40% check runs over everything seen, and the cloud's current version must
        // end at 1.1.0.
        Ui.waitUntil("the upgrade done", () -> {
            List<String> texts = Panels.dialogTexts();
            progress.addAll(texts);
            return texts.contains("The firmware is upgraded.");
        });
        assertTrue(progress.contains("Firmware is upgrading… 40%"));
        assertEquals("1.1.0", StandIns.cloud().panels().firmwareOf(user.getUid(), plug.gwId, PanelActions.FIRMWARE_DEV).current);
    }
}
