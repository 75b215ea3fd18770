package com.syteno.stencil.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.syteno.stencil.R;

import com.syteno.stencil.activity.webview.SmartDeviceActivity;
import com.syteno.stencil.component.webview.BrowserHybridWebView;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.device.DeviceStandIn;
import unnamed.ProgressDialogUtil;

/**
 * A device with an H5 panel opens it in SmartDeviceActivity, and the page's bridges
 * (TYSmart, TYNetwork) answer; the device's reports reach the page as events. Cancel on the
 * menu's remove and factory reset questions leaves the device; a rename, done or refused,
 * leaves no loading spinner, and a refused one is told.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PanelTest {

    /** What the app evaluated last in the page. */
    private static String lastScript(BrowserHybridWebView webView) {
        return String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aDeviceWithAnH5UiOpensItsPageAndTheBridgesAnswer() {
        StandIns.startAll();
        User user = Accounts.loginFresh();
        DeviceStandIn.Device lamp = StandIns.newDevice(user.getUid(), "lampH5", "Hall lamp");
        Intent intent = Panels.tapDevice("Hall lamp");
        assertEquals(SmartDeviceActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(new File(Uri.parse(intent.getStringExtra("Uri")).getPath()).isFile());
        SmartDeviceActivity page = Ui.launch(intent);
        assertTrue(Ui.texts(page).contains("Hall lamp"));
        BrowserHybridWebView webView = page.getWebView();

        webView.invoke("TYSmart", "getDevInfo", "{}", "cb1");
        Ui.idle();
        assertTrue(lastScript(webView).contains("callback('cb1'"));
        assertTrue(lastScript(webView).contains(lamp.gwId));

        webView.invoke("TYSmart", "putDpData", "{\"command\":{\"1\":true},\"option\":0}", "cb2");
        Ui.waitUntil("the device's report on the page", () -> lastScript(webView).contains("TY.Event.DP.dataChange"));
        assertEquals(true, lamp.dps().get("1"));

        webView.invoke("TYNetwork", "getPageInfo", "{}", "cb3");
        Ui.idle();
        assertTrue(lastScript(webView).contains("callback('cb3'"));
        assertTrue(lastScript(webView).contains("type"));

        webView.invoke("TYSmart", "setWebViewTitle", "{\"titleName\":\"Lamp\"}", "cb4");
        Ui.idle();
        assertEquals("Lamp", page.getDeviceTitle());
    }

    @Test
    public void cancelOnTheMenusQuestionsLeavesTheDevice() {
        StandIns.startAll();
        User user = Accounts.loginFresh();
        DeviceStandIn.Device lamp = StandIns.newDevice(user.getUid(), "lampH5", "Hall lamp");
        SmartDeviceActivity page = Ui.launch(Panels.tapDevice("Hall lamp"));
        Menu menu = ((Toolbar) page.findViewById(R.id.tool_bar)).getMenu();
        menu.performIdentifierAction(R.id.action_unconnect, 0);
        assertTrue(Panels.dialogTexts().contains("Remove this device?"));
        Panels.button(DialogInterface.BUTTON_NEGATIVE);
        menu.performIdentifierAction(R.id.action_resume_factory_reset, 0);
        assertTrue(Panels.dialogTexts().contains("The device will be reset and removed. Continue?"));
        Panels.button(DialogInterface.BUTTON_NEGATIVE);
        // a rename after them: the cloud has had the time to do what they might have asked
        menu.performIdentifierAction(R.id.action_rename, 0);
        Panels.input("Porch lamp");
        Ui.waitUntil("the new name in the cloud", () -> "Porch lamp".equals(StandIns.cloud().devices().gateway(lamp.gwId).name));
        Ui.waitUntil("the new name on the panel", () -> "Porch lamp".equals(page.getDeviceTitle()));
        // the rename is done: no loading spinner is left over the panel
        assertFalse(ProgressDialogUtil.isShowing());
        Ui.idle();
        assertFalse(page.isFinishing());
        // an empty name is refused by the cloud: the spinner goes and the user is told
        menu.performIdentifierAction(R.id.action_rename, 0);
        Panels.input("");
        Ui.waitUntil("the failure told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed"));
        assertFalse(ProgressDialogUtil.isShowing());
        assertEquals("Porch lamp", page.getDeviceTitle());
    }
}
