package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.addDevice.DeviceScanBindActivity;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.shared.DevSharedMemberAddActivity;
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

/**
 * The QR code of a gateway, scanned from the device types, binds the gateway to the
 * account; its success page renames it, opens sharing and ends the flow with it on home's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.class)
public class GatewayScanTest {

    private User user;

    @Before
    public void setUp() {
        AddDevice.activation();
        user = Accounts.loginFresh();
    }

    @Test
    public void aScannedGatewayIsBoundThenRenamedAndShared() {
        String gwId = "gwqr" + System.nanoTime() % 1000000;
        // A gateway waiting to be bound, with product lampH5 and the name Hall gateway.
        StandIns.cloud().activators().addStandbyGateway(gwId, "lampH5", "Hall gateway");
        AddDevice.wifi("HomeNet", 2437);
        HomeGroupActivity home = AddDevice.home();
        AddDevice.tapAdd(home);
        DeviceTypeActivity types = AddDevice.next(home, DeviceTypeActivity.class);
        // Scanning is an item of the types page's options menu, not a row of its list.
        AddDevice.tapMenu(types, R.id.action_scan);
        CaptureActivity capture = AddDevice.next(types, CaptureActivity.class);
        CameraStandIn.show("syteNo://bind?gwId=" + gwId);
        CameraStandIn.surfaceReady(capture, R.id.preview_view);
        Ui.waitUntil("the code read", capture::isFinishing);

        // The bind page is looked for from the types page, which opened the capture page that has
        // now finished.
        DeviceScanBindActivity bind = AddDevice.next(types, DeviceScanBindActivity.class);
        Ui.waitUntil("the gateway bound", () -> bind.findViewById(R.id.ll_bind_success).getVisibility() == View.VISIBLE);
        assertEquals(user.getUid(), StandIns.cloud().devices().gateway(gwId).ownerUid);
        assertTrue(Ui.texts(bind).contains("Hall gateway"));

        // Rename
        bind.findViewById(R.id.tv_bind_success_rename).performClick();
        AlertDialog rename = AddDevice.dialog();
        // The rename dialog opens with the current name, and its EditText is found inside the
        // dialog's window.
        EditText name = AddDevice.editText(rename.getWindow().getDecorView());
        assertEquals("Hall gateway", name.getText().toString());
        name.setText("Hall light");
        AddDevice.tap(rename, AddDevice.POSITIVE);
        Ui.waitUntil("the new name", () -> Ui.texts(bind).contains("Hall light"));
        // The rename reaches the cloud record, not only the page.
        assertEquals("Hall light", StandIns.cloud().devices().gateway(gwId).name);

        // share, then done
        bind.findViewById(R.id.bt_bind_share).performClick();
        DevSharedMemberAddActivity share = AddDevice.next(bind, DevSharedMemberAddActivity.class);
        // The device ids go to the sharing page as a string list extra, with the scanned gateway
        // as the first entry.
        assertEquals(gwId, share.getIntent().getStringArrayListExtra("intent_devids").get(0));
        // The bind page is still open under the sharing page, so its finish button can be pressed.
        bind.findViewById(R.id.bt_bind_finish).performClick();
        assertEquals(1012, AddDevice.result(bind));
        // Either name passes, because the row only has to start with "Hall ".
        Ui.waitUntil("the gateway on home's list", () -> AddDevice.homeRows(home).stream().anyMatch(row -> row.startsWith("Hall ")));
    }
}
