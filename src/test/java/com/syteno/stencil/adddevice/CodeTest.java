package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.addDevice.DeviceScanActivity;
import com.syteno.stencil.activity.addDevice.DeviceScanBindActivity;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.addDevice.GPRSTipActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.CameraStandIn;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A cellular device added from its tip screen by its code: a code that names no
 * device is refused (spaces pasted with it are dropped), the QR code on the device (read by the
 * scanner from the camera) adds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.class)
public class CodeTest {

    private User user;

    @Before
    public void setUp() {
        AddDevice.activation();
        user = Accounts.loginFresh();
    }

    @Test
    public void aCellularDeviceIsAddedByTheQrCodeOnIt() {
        String uuid = "gprs" + System.nanoTime() % 1000000;
        // The device the code will name, with product plugRN and the name Tracker.
        StandIns.cloud().activators().addCodeDevice(uuid, "plugRN", "Tracker");
        AddDevice.wifi("HomeNet", 2437);
        HomeGroupActivity home = AddDevice.home();
        AddDevice.tapAdd(home);
        DeviceTypeActivity types = AddDevice.next(home, DeviceTypeActivity.class);
        ListView list = types.findViewById(R.id.lv_device_type);
        Ui.waitUntil("the device types", () -> list.getAdapter().getCount() > 1);
        // Row 1 is the cellular type.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        GPRSTipActivity tip = AddDevice.next(types, GPRSTipActivity.class);
        tip.findViewById(R.id.bt_status_light_option).performClick();
        DeviceScanActivity scan = AddDevice.next(tip, DeviceScanActivity.class);

        // a code that names no device, pasted with spaces
        EditText code = scan.findViewById(R.id.et_scan_uuid);
        ((ClipboardManager) scan.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", " unknown code  "));
        code.onTextContextMenuItem(android.R.id.paste);
        // Leading, trailing and inner spaces are all removed: " unknown code  " becomes
        // "unknowncode".
        assertEquals("unknowncode", code.getText().toString());
        scan.findViewById(R.id.bt_scan_confirm).performClick();
        // The refusal comes as a toast, and the scan page stays open for the next step.
        Ui.waitUntil("the refusal", () -> "No device has this code".equals(ShadowToast.getTextOfLatestToast()));

        scan.findViewById(R.id.bt_scan_code).performClick();
        CaptureActivity capture = AddDevice.next(scan, CaptureActivity.class);
        // The URL the camera shows carries the uuid in its query. The scanner reads it only once
        // the preview surface is reported ready.
        CameraStandIn.show("syteNo://device?uuid=" + uuid);
        CameraStandIn.surfaceReady(capture, R.id.preview_view);
        // The capture page finishes after a read, and its result lands in the code field, as the
        // next check shows.
        Ui.waitUntil("the code read", capture::isFinishing);
        assertEquals(uuid, code.getText().toString());

        scan.findViewById(R.id.bt_scan_confirm).performClick();
        DeviceScanBindActivity added = AddDevice.next(scan, DeviceScanBindActivity.class);
        Ui.waitUntil("the device added", () -> added.findViewById(R.id.ll_bind_success).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(added).contains("Tracker"));
        assertEquals(user.getUid(), StandIns.cloud().devices().gateway(uuid).ownerUid);
    }
}
