/*
 * Runs a panel for a Bluetooth LE device end to end under Robolectric. The app is given the BLE
 * feature and a bound scan service, and a simulated peripheral is set up that is in range and
 * shares its login key with the cloud binding. A copy of the BLE product is made with one extra
 * bitmap dp, under the id "bleAlarm", in both the device and the panel catalogues. Once the app
 * has connected to the light, the home row opens the panel, and a dp command sent from the panel's
 * JS must come back as a dpDataChange event from the light's report.
 */
package com.syteno.stencil.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.BlePeripheral;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.ble.BLEPresenter;
import com.tuya.dd.ble.scan.service.BLEScanService;
import com.tuya.smart.android.user.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.cloud.ActivatorActions;
import standin.cloud.DeviceActions;
import standin.cloud.PanelActions;

/**
 * A paired BLE device in range is controlled through its panel; the data points go over
 * the BLE link and the device's report comes back to the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlePeripheral.class)
public class BlePanelTest {

    @Test
    public void aBleDeviceIsControlledThroughItsPanel() {
        // Services start before login, and the device is later bound to this user's uid.
        StandIns.startAll();
        User user = Accounts.loginFresh();
        Application app = RuntimeEnvironment.getApplication();
        // Declares the BLE system feature so the app's BLE support checks pass.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // bindService for the scan service is answered with the binder of a real BLEScanService
        // instance built by Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BLEScanService.class),
                Robolectric.buildService(BLEScanService.class).create().get().onBind(null));
        // a light paired with the account before: it knows its login key, the cloud lists it
        String devId = "ble" + System.nanoTime() % 1000000;
        // The same key is given to the peripheral and to the cloud binding, so both ends agree.
        String localKey = "0123456789abcdef";
        // its product also has a bitmap dp, a type the BLE frames don't carry
        DeviceActions.Product bulb = StandIns.cloud().devices().product(ActivatorActions.BLE_PRODUCT);
        // String.replace changes every "}]", so the new dp is only appended once if the schema's
        // array closes there a single time.
        StandIns.cloud().devices().addProduct(new DeviceActions.Product("bleAlarm", bulb.schema.replace("}]",
                "},{\"id\":\"4\",\"code\":\"alarm\",\"name\":\"Alarm\",\"mode\":\"rw\",\"type\":\"obj\","
                        + "\"schemaType\":\"bitmap\",\"property\":\"{\\\"type\\\":\\\"bitmap\\\",\\\"maxlen\\\":2}\"}]"),
                bulb.quickOpDps, bulb.displayDps, bulb.defaults));
        // The panel UI is copied under the same product id so the new product opens the same
        // panel.
        PanelActions.Product ui = StandIns.cloud().panels().product(ActivatorActions.BLE_PRODUCT);
        StandIns.cloud().panels().addProduct(new PanelActions.Product("bleAlarm", ui.ui, ui.uiType, ui.i18nTime, ui.texts));
        // The peripheral answers at this address with the device id and the new product.
        BlePeripheral.Device light = BlePeripheral.inRange("A4:C1:38:00:33:44", devId, "bleAlarm");
        light.loginKey = localKey;
        light.pairId = devId;
        // The cloud lists the light under the name the home row shows.
        StandIns.cloud().devices().bind(user.getUid(), devId, localKey, "bleAlarm", "Bluetooth light").ability = 5;

        // The check handed to Panels.tapDevice advertises the light again and reports whether the
        // presenter is connected to its address.
        Intent intent = Panels.tapDevice("Bluetooth light", () -> {
            BlePeripheral.advertise();
            return BLEPresenter.getInstance().isDeviceConnectedByAddress(light.address);
        });
        // The panel intent carries the light's BLE address.
        assertEquals(light.address, intent.getStringExtra("ble_address"));
        PanelJs js = PanelJs.attach(Ui.launch(intent));

        PanelJs.Reply info = new PanelJs.Reply();
        // getDevInfo is asked with an empty map, and the device must report itself online.
        js.call("TYRCTPanelManager", "getDevInfo", RnPanelTest.map(), info);
        assertEquals(true, info.map().get("isOnline"));
        PanelJs.Reply ok = new PanelJs.Reply();
        // Sends dp 1 as true and the bitmap dp 4 as 1 in one command.
        js.call("TYRCTPanelManager", "putDpData", RnPanelTest.map("command", RnPanelTest.map("1", true, "4", 1), "option", 0),
                ok, new PanelJs.Reply());
        // The light's report reaches the panel as a dpDataChange event, which may arrive later.
        Ui.waitUntil("the light's report", () -> !js.events("dpDataChange").isEmpty());
        assertTrue(ok.called);
        // The first reported change carries dp "1" as true.
        assertEquals(true, ((Map<?, ?>) js.events("dpDataChange").get(0)).get("1"));
    }
}
