package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.addDevice.BLEDeviceConfigActivity;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.addDevice.EzTipActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.BlePeripheral;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.dd.ble.scan.service.BLEScanService;
import com.tuya.smart.android.user.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.cloud.ActivatorActions;
import standin.cloud.DeviceActions;

/**
 * A BLE device in range is found by the scan and named as its product, paired (registered and
 * activated in the cloud as that product, given its login key, then paired with the session key)
 * and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlePeripheral.class)
public class BleTest {

    private User user;

    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
        Application app = RuntimeEnvironment.getApplication();
        // Makes the package manager answer true for FEATURE_BLUETOOTH_LE.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the system binds the app's scan service when the app asks (Robolectric binds none by itself)
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BLEScanService.class),
                Robolectric.buildService(BLEScanService.class).create().get().onBind(null));
    }

    @Test
    public void aBleDeviceInRangeIsFoundPairedAndListed() {
        // A per-run uuid; the cloud later files the gateway under it.
        String uuid = "ble" + System.nanoTime() % 1000000;
        // a product of its own: the cloud names and binds the device by what it advertises
        DeviceActions.Product bulb = StandIns.cloud().devices().product(ActivatorActions.BLE_PRODUCT);
        // Copies the standard BLE product's schema and data points under the id bleDesk, so the
        // name Desk lamp can only come from this product.
        StandIns.cloud().activators().addBleProduct(new DeviceActions.Product("bleDesk", bulb.schema, bulb.quickOpDps,
                bulb.displayDps, bulb.defaults), "Desk lamp");
        // The peripheral advertises this uuid and product id from the given address. Its fields
        // read later are filled in as the app pairs with it.
        BlePeripheral.Device light = BlePeripheral.inRange("A4:C1:38:00:11:22", uuid, "bleDesk");
        HomeGroupActivity home = AddDevice.home();
        AddDevice.tapAdd(home);
        DeviceTypeActivity types = AddDevice.next(home, DeviceTypeActivity.class);
        ListView list = types.findViewById(R.id.lv_device_type);
        Ui.waitUntil("the device types", () -> list.getAdapter().getCount() > 2);
        // Row 2 is the BLE type, which is why the wait asks for more than two rows.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        EzTipActivity tip = AddDevice.next(types, EzTipActivity.class);
        assertTrue(Ui.texts(tip).contains("Power on the Bluetooth device and keep it close to the phone"));
        // The BLE tip's next button opens the device search.
        tip.findViewById(R.id.bt_status_light_option).performClick();
        BLEDeviceConfigActivity search = AddDevice.next(tip, BLEDeviceConfigActivity.class);

        RecyclerView found = search.findViewById(R.id.rv_ble_devices);
        Ui.waitUntil("the device found", () -> {
            // Advertising on every poll means the scan sees the device whenever it begins. A count
            // of exactly one shows repeated advertisements do not list it twice.
            BlePeripheral.advertise();
            return found.getAdapter().getItemCount() == 1;
        });
        Ui.waitUntil("its product", () -> Ui.texts(found).contains("Desk lamp"));
        found.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_ble_device_add).performClick();

        // Pairing ends in a dialog, whose text is read from its window's decor view.
        Ui.waitUntil("the device paired", () -> AddDevice.dialog() != null
                && Ui.texts(AddDevice.dialog().getWindow().getDecorView()).contains("Device connected"));
        // A login key written to the peripheral, and a pair id equal to the uuid, show that both
        // pairing steps reached the device.
        assertNotNull(light.loginKey);
        assertEquals(uuid, light.pairId);
        assertEquals(user.getUid(), StandIns.cloud().devices().gateway(uuid).ownerUid);
        assertEquals("bleDesk", StandIns.cloud().devices().gateway(uuid).product.productId);
        AlertDialog done = AddDevice.dialog();
        // The positive button ends the flow: the search page finishes with 1012, and home's list
        // then shows the lamp.
        AddDevice.tap(done, AddDevice.POSITIVE);
        assertEquals(1012, AddDevice.result(search));
        Ui.waitUntil("the light on home's list", () -> AddDevice.homeRows(home).contains("Desk lamp"));
    }
}
