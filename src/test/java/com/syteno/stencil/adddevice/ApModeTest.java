package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.addDevice.APTipActivity;
import com.syteno.stencil.activity.addDevice.DeviceBindActivity;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.addDevice.EzTipActivity;
import com.syteno.stencil.activity.addDevice.WifiChooseActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.device.ActivationStandIn;

/**
 * AP mode chosen from the EZ tip's menu: the Wi-Fi entry, then the phone on the device's own
 * network; with no device there the run ends in the failure page, whose retry goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ApModeTest {

    @Before
    public void setUp() {
        AddDevice.activation();
        Accounts.loginFresh();
    }

    @Test
    public void apModeWithNoDeviceEndsInTheFailurePage() {
        AddDevice.wifi("HomeNet", 2437);
        HomeGroupActivity home = AddDevice.home();
        AddDevice.tapAdd(home);
        DeviceTypeActivity types = AddDevice.next(home, DeviceTypeActivity.class);
        ListView list = types.findViewById(R.id.lv_device_type);
        Ui.waitUntil("the device types", () -> list.getAdapter().getCount() > 0);
        // Row 0 is the Wi-Fi type. performItemClick, given a row view built by the adapter with
        // position 0 and id 0, fires the list's item listener as a tap on that row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        EzTipActivity tip = AddDevice.next(types, EzTipActivity.class);
        // AP mode is reached from the EZ tip's options menu. The tip's main button leads to the EZ
        // Wi-Fi entry instead.
        AddDevice.tapMenu(tip, R.id.action_ap_mode);
        APTipActivity ap = AddDevice.next(tip, APTipActivity.class);
        assertTrue(Ui.texts(ap).contains("Indicator blinks slowly"));
        // On the AP tip the same button id confirms the light state and moves on to the Wi-Fi
        // entry.
        ap.findViewById(R.id.bt_status_light_option).performClick();
        WifiChooseActivity wifi = AddDevice.next(ap, WifiChooseActivity.class);
        ((EditText) wifi.findViewById(R.id.et_wifi_pass)).setText("pw-home");
        wifi.findViewById(R.id.bt_wifi_next).performClick();
        DeviceBindActivity bind = AddDevice.next(wifi, DeviceBindActivity.class);
        // The bind page first shows the step for joining the device's own network. Its next button
        // is what starts the run.
        Ui.waitUntil("the AP page", () -> bind.findViewById(R.id.ll_bind_sub).getVisibility() == View.VISIBLE);
        bind.findViewById(R.id.bt_bind_sub_next).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        Ui.waitUntil("the failure page", () -> bind.findViewById(R.id.ll_bind_failure).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(bind).contains("No device was found. Check that it is powered on and in pairing mode"));
        // Retry does not start a new run here: it finishes the bind page with result 1015 for the
        // page that opened it.
        bind.findViewById(R.id.bt_bind_retry).performClick();
        assertEquals(1015, AddDevice.result(bind));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void anApRunStoppedAndStartedAgainAddsTheDevice() {
        ActivationStandIn.Waiting plug = AddDevice.apDevice("apS" + System.nanoTime() % 100000, "plugRN", "Plug again");
        // A one-element array lets the anonymous callback hand the token back, because inner
        // classes can only capture effectively final locals.
        String[] token = new String[1];
        TuyaActivator.getInstance().getActivatorToken(new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String t) {
                token[0] = t;
            }

            // A failure leaves token[0] null, so the wait below is what fails.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
        Ui.waitUntil("the token", () -> token[0] != null);
        GwDevResp[] added = new GwDevResp[1];
        // Built straight on the SDK with the token just fetched, with no page involved. The
        // listener only records a success, so a run that errors shows up as the wait below
        // failing.
        ITuyaActivator run = TuyaActivator.getInstance().newActivator(new ActivatorBuilder()
                .setContext(RuntimeEnvironment.getApplication()).setSsid("HomeNet").setPassword("pw-home")
                .setToken(token[0]).setActivatorModel(ActivatorModelEnum.AP).setTimeOut(100000L)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }

                    @Override
                    public void onActiveSuccess(GwDevResp devResp) {
                        added[0] = devResp;
                    }

                    @Override
                    public void onStep(String step, Object data) {
                    }
                }));
        // A run that has been stopped and started again must still reach the device. The checks
        // below show the second start delivered the Wi-Fi settings.
        run.start();
        run.stop();
        run.start();
        Ui.waitUntil("the device added", () -> added[0] != null);
        // The activator is released as soon as the result is in, before the assertions, so a
        // failed check does not leave it running.
        run.onDestroy();
        assertEquals(plug.gwId, added[0].getGwId());
        assertEquals("pw-home", plug.password);
    }
}
