package com.syteno.stencil.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.device.DeviceStandIn;
import standin.mqtt.MqttBroker;
import unnamed.AppContextHolder;

/**
 * The rules control rests on: reports are taken only with a valid signature, the cloud carries a
 * command when neither the LAN nor MQTT can, and commands the device can't take are refused
 * before they are sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest {

    private User user;
    private DeviceStandIn.Device plug;
    private ListView list;

    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
        plug = StandIns.newDevice(user.getUid(), "plugRN", "Desk plug");
        list = Home.list(Home.open());
        // The row alone is not enough: LAN control and the MQTT connection must both be up before
        // any test starts.
        Ui.waitUntil("the plug on the LAN and MQTT", () -> Home.row(list, "Desk plug") != null
                && SyteNoDevice.getInstance().getGw(plug.gwId).isIntranetControl() && SyteNoDevice.getInstance().isMqttConnect());
    }

    @Test
    public void aReportWhoseSignatureDoesNotMatchIsIgnored() {
        // Off the LAN, reports reach the app only over MQTT, so the broker carries every report
        // the test reads.
        StandIns.devices().setLan(plug.gwId, false);
        Ui.waitUntil("the plug off the LAN", () -> !SyteNoDevice.getInstance().getGw(plug.gwId).isIntranetControl());
        String topic = "smart/mb/in/" + plug.gwId;
        plug.change(java.util.Collections.singletonMap("1", true));
        // Waiting for each status makes sure the app took one change before the plug publishes the
        // next.
        Ui.waitUntil("the plug on", () -> "On".equals(Home.status(list, "Desk plug")));
        plug.change(java.util.Collections.singletonMap("1", false));
        Ui.waitUntil("the plug off", () -> "Off".equals(Home.status(list, "Desk plug")));
        List<MqttBroker.Published> reports = StandIns.broker().publishedOn(topic);
        // The second-to-last report on the topic is the on report, since the off report was
        // published last.
        String on = reports.get(reports.size() - 2).text();

        // the same report, its signature spoilt
        String forged = on.substring(0, 3) + (on.charAt(3) == '0' ? '1' : '0') + on.substring(4);
        StandIns.broker().publish(topic, forged);
        // a later report of the device comes through, so the forged one has been heard before it
        plug.change(java.util.Collections.singletonMap("3", 42));
        // A later report of the plug serves as a marker: once it shows, the forged one published
        // before it has been handled.
        Ui.waitUntil("the load shown", () -> Ui.texts(Home.row(list, "Desk plug")).contains("Load 42"));
        assertEquals("Off", Home.status(list, "Desk plug"));
        // The unchanged report is accepted, which shows that only the altered character caused the
        // rejection.
        StandIns.broker().publish(topic, on);
        Ui.waitUntil("the genuine report", () -> "On".equals(Home.status(list, "Desk plug")));
    }

    @Test
    public void withoutTheLanAndMqttTheCloudCarriesTheCommand() throws Exception {
        StandIns.devices().setLan(plug.gwId, false);
        Ui.waitUntil("the plug off the LAN", () -> !SyteNoDevice.getInstance().getGw(plug.gwId).isIntranetControl());
        // With the broker stopped as well, the cloud is the only route left.
        StandIns.broker().stop();
        try {
            Ui.waitUntil("MQTT down", () -> !SyteNoDevice.getInstance().isMqttConnect());
            Home.row(list, "Desk plug").findViewById(R.id.iv_device_switch).performClick();
            Ui.waitUntil("the command", () -> !plug.commands().isEmpty());
            // The plug records how each command reached it.
            assertEquals("cloud", plug.commands().get(0).getString("via"));
            assertEquals(Boolean.TRUE, StandIns.cloud().devices().gateway(plug.gwId).dps.get("1"));
        } finally {
            // Restarted in finally, so the broker is running again after the test whether or not
            // the checks passed.
            StandIns.broker().start();
        }
    }

    @Test
    public void commandsTheDeviceCantTakeAreRefusedBeforeTheyAreSent() {
        String[] error = new String[1];
        // The result is checked right after publishDps with no wait, so the callback has to run
        // before the call returns.
        new TuyaDevice(plug.gwId).publishDps("{\"3\":5}", new IControlCallback() {
            @Override
            public void onSuccess() {
                error[0] = "sent";
            }

            @Override
            public void onError(String code, String message) {
                error[0] = code;
            }
        });
        // The refusal arrives as ERROR_DP instead of onSuccess.
        assertEquals(DevModel.ERROR_DP, error[0]);

        // a device of the real cloud while the app runs against another
        AppContextHolder.setEnvConfig(StencilApp.EnvConfig.DAILY);
        try {
            Home.row(list, "Desk plug").findViewById(R.id.iv_device_switch).performClick();
            // Runs pending main-looper work so the toast is up before its text is read.
            Ui.idle();
            assertEquals(list.getContext().getString(R.string.env_wrong_tip), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally, so a failed check does not leave the app in the other
            // environment.
            AppContextHolder.setEnvConfig(StencilApp.EnvConfig.ONLINE);
        }
        // Neither refused command reached the plug.
        assertTrue(plug.commands().isEmpty());
    }
}
