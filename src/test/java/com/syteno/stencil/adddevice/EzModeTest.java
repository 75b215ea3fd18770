package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.addDevice.APTipActivity;
import com.syteno.stencil.activity.addDevice.DeviceBindActivity;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.addDevice.EzTipActivity;
import com.syteno.stencil.activity.addDevice.MultiEZConifgActivity;
import com.syteno.stencil.activity.addDevice.WifiChooseActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.tuya.smart.android.user.bean.User;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.device.ActivationStandIn;

/**
 * EZ mode. The Wi-Fi name and password (with the warnings for an empty password and a 5 GHz
 * network) go to every device listening; each device activates itself with the token, and the
 * app binds and lists them. A device that never appears sends the user to the AP mode, which adds
 * it (the retry after an EZ failure).
 */
@RunWith(RobolectricTestRunner.class)
public class EzModeTest {

    private User user;
    /** The EZ tip screen the Wi-Fi entry was opened from. */
    private EzTipActivity tip;

    @Before
    public void setUp() {
        // AddDevice.activation comes before the login, as in the other add-device tests.
        AddDevice.activation();
        user = Accounts.loginFresh();
    }

    /** From home to the EZ tip of the Wi-Fi type, then its Wi-Fi entry screen. */
    private WifiChooseActivity toWifiEntry(HomeGroupActivity home) {
        AddDevice.tapAdd(home);
        DeviceTypeActivity types = AddDevice.next(home, DeviceTypeActivity.class);
        ListView list = types.findViewById(R.id.lv_device_type);
        Ui.waitUntil("the device types", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        tip = AddDevice.next(types, EzTipActivity.class);
        tip.findViewById(R.id.bt_status_light_option).performClick();
        return AddDevice.next(tip, WifiChooseActivity.class);
    }

    @Test
    public void twoDevicesTakeTheNetworkAndAreBoundAndListed() {
        AddDevice.wifi("HomeNet", 2437);
        ActivationStandIn.Waiting plugA = AddDevice.ezDevice("ezA" + System.nanoTime() % 100000, "plugRN", "Plug A");
        ActivationStandIn.Waiting plugB = AddDevice.ezDevice("ezB" + System.nanoTime() % 100000, "plugRN", "Plug B");
        HomeGroupActivity home = AddDevice.home();
        WifiChooseActivity wifi = toWifiEntry(home);
        // The page shows the name of the network set by AddDevice.wifi.
        assertTrue(Ui.texts(wifi).contains("HomeNet"));

        // no password: the app asks first
        wifi.findViewById(R.id.bt_wifi_next).performClick();
        AlertDialog empty = AddDevice.dialog();
        assertNotNull(empty);
        assertTrue(Ui.texts(empty.getWindow().getDecorView()).contains("The Wi-Fi password is empty. Continue with no password?"));
        // The negative answer does not start a run: the test then types a password and presses
        // next again.
        AddDevice.tap(empty, AddDevice.NEGATIVE);

        ((EditText) wifi.findViewById(R.id.et_wifi_pass)).setText("pw-home");
        wifi.findViewById(R.id.bt_wifi_next).performClick();
        MultiEZConifgActivity config = AddDevice.next(wifi, MultiEZConifgActivity.class);
        RecyclerView added = config.findViewById(R.id.rv_bind_devices);
        // The run counts as done only when both devices are in the list and the success panel is
        // visible; either alone is not enough.
        Ui.waitUntil("both devices added", () -> added.getAdapter().getItemCount() == 2
                && config.findViewById(R.id.ll_bind_success).getVisibility() == View.VISIBLE);

        // One device's ssid and the other's password together show that both received the
        // settings.
        assertEquals("HomeNet", plugA.ssid);
        assertEquals("pw-home", plugB.password);
        assertEquals(user.getUid(), StandIns.cloud().devices().gateway(plugA.gwId).ownerUid);
        assertTrue(Ui.texts(config).contains("2 device(s) added"));
        Ui.waitUntil("both devices on the home list",
                () -> AddDevice.homeRows(home).containsAll(java.util.Arrays.asList("Plug A", "Plug B")));
    }

    @Test
    public void noDeviceOnFiveGhzEndsInTheApModeWhichAddsIt() {
        AddDevice.wifi("HomeNet-5G", 5180);
        HomeGroupActivity home = AddDevice.home();
        WifiChooseActivity wifi = toWifiEntry(home);
        // The 5 GHz tip is already visible when the page opens for this network, before anything
        // is entered.
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.tv_wifi_5g_tip).getVisibility());
        ((EditText) wifi.findViewById(R.id.et_wifi_pass)).setText("pw-5g");
        wifi.findViewById(R.id.bt_wifi_next).performClick();
        AlertDialog fiveGhz = AddDevice.dialog();
        assertTrue(Ui.texts(fiveGhz.getWindow().getDecorView()).contains(
                "The device supports only 2.4 GHz Wi-Fi. Make sure this network is not 5 GHz."));
        // Here the negative button still goes on to the EZ run, as the next line expects.
        AddDevice.tap(fiveGhz, AddDevice.NEGATIVE);

        MultiEZConifgActivity config = AddDevice.next(wifi, MultiEZConifgActivity.class);
        // nobody listens: the run's time runs out
        Ui.waitUntil("the run under way", () -> config.findViewById(R.id.ll_bind_main).getVisibility() == View.VISIBLE);
        // Advances the main looper 101 seconds and runs the delayed tasks due, so the run's time
        // limit passes with no device registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        Ui.waitUntil("the run ended", config::isFinishing);
        // 1016 is the result the run page finishes with on this timeout.
        assertEquals(1016, AddDevice.result(config));

        // deliver hands a finished page's result to the page that opened it. The Wi-Fi entry then
        // finishes with the same code, and the tip, given it, opens the AP tip.
        AddDevice.deliver(config, wifi);
        assertEquals(1016, AddDevice.result(wifi));
        AddDevice.deliver(wifi, tip);
        APTipActivity ap = AddDevice.next(tip, APTipActivity.class);
        // The AP tip is told it came from an EZ failure, and it carries the network name entered
        // earlier.
        assertTrue(ap.getIntent().getBooleanExtra(APTipActivity.FROM_EZ_FAILURE, false));
        assertEquals("HomeNet-5G", ap.getIntent().getStringExtra("config_ssid"));

        // The retry in AP mode, with the network already entered
        ActivationStandIn.Waiting plug = AddDevice.apDevice("apR" + System.nanoTime() % 100000, "plugRN", "Plug AP");
        ap.findViewById(R.id.bt_status_light_option).performClick();
        // With the network already known, the AP tip goes straight to the bind page and skips the
        // Wi-Fi entry.
        DeviceBindActivity bind = AddDevice.next(ap, DeviceBindActivity.class);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_sub).getVisibility());
        bind.findViewById(R.id.bt_bind_sub_next).performClick();
        Ui.waitUntil("the device added", () -> bind.findViewById(R.id.ll_bind_success).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(bind).contains("Plug AP"));
        // The password typed for EZ reached the device through the AP run.
        assertEquals("pw-5g", plug.password);
        assertEquals(user.getUid(), StandIns.cloud().devices().gateway(plug.gwId).ownerUid);
    }

}
