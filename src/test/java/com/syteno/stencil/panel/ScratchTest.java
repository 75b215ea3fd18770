package com.syteno.stencil.panel;

import android.content.Intent;

import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PanelJs.ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge.Arguments")
public class ScratchTest {
    @Test
    public void open() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT " + t.getName()); e.printStackTrace(System.out); });
        StandIns.startAll();
        User user = Accounts.loginFresh();
        DeviceStandIn.Device plug = StandIns.newDevice(user.getUid(), "plugRN", "Desk plug");
        SyteNoDevice.getInstance().queryGwList();
        Ui.waitUntil("list", () -> TuyaUser.getDeviceInstance().getDev(plug.gwId) != null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TYRCTSmartPanelActivity.class);
        i.putExtra("devId", plug.gwId);
        i.putExtra("gwId", plug.gwId);
        i.putExtra("uiPath", "rnplug_1.0.2");
        TYRCTSmartPanelActivity a = Robolectric.buildActivity(TYRCTSmartPanelActivity.class, i).setup().get();
        Ui.idle();
        PanelJs js = PanelJs.attach(a);
        PanelJs.Reply r = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "getDevInfo", new HashMap<String, Object>(), r);
        System.out.println("DEVINFO " + r.args);
        System.out.println("CONST " + js.constants("TYRCTPanelManager"));
        PanelJs.Reply c = new PanelJs.Reply();
        Map<String,Object> m = new HashMap<>(); m.put("brightness", 200); m.put("temperature", 100);
        js.call("TYRCTPanelManager", "calculateWhiteModeColor", m, c);
        System.out.println("COLOR " + c.args);
        Map<String,Object> cmd = new HashMap<>(); Map<String,Object> dps = new HashMap<>(); dps.put("1", true); cmd.put("command", dps); cmd.put("option", 0);
        PanelJs.Reply ok = new PanelJs.Reply(), err = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "putDpData", cmd, ok, err);
        Ui.waitUntil("dp", () -> !js.events("dpDataChange").isEmpty());
        System.out.println("PUT " + ok.called + err.args + " EVENTS " + js.events);
        Map<String,Object> api = new HashMap<>(); api.put("a", "s.m.dev.property.get");
        PanelJs.Reply aok = new PanelJs.Reply(), aerr = new PanelJs.Reply();
        js.call("TYRCTPanelManager", "apiRNRequest", api, aok, aerr);
        Ui.waitUntil("api", () -> aok.called || aerr.called);
        System.out.println("API " + aok.args + aerr.args);
        PanelJs.Reply mob = new PanelJs.Reply();
        js.call("TYRCTPublicManager", "getMobileInfo", mob);
        System.out.println("MOBILE " + mob.args);
        js.call("TYRCTPanelManager", "showDeviceMenu");
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
