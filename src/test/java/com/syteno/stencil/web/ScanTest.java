/*
 * Exercises the personal centre's scan entry end to end. read taps the entry and launches the
 * CaptureActivity it opens. It places a code before CameraStandIn, marks the preview surface ready
 * and waits until capture finishes. scan then waits for the screen that code started. The test
 * reads plain text, a message-centre route and a bind route. For the bind route it launches the
 * bind screen and checks the cloud for the gateway's new owner.
 */
package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.addDevice.DeviceScanBindActivity;
import com.syteno.stencil.activity.personalCenter.MessageActivity;
import com.syteno.stencil.adddevice.AddDevice;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;
import com.syteno.stencil.personal.PersonalHome;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.CameraStandIn;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The scan entry of the personal centre reads a QR code; text that is no link shows an error,
 * a route opens its page, a gateway's code starts binding the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.class)
public class ScanTest {

    @Test
    public void aScannedRouteOpensItsPageAndADeviceCodeAddsTheDevice() {
        AddDevice.activation();
        User user = Accounts.loginFresh();
        // An id fresh for each run, so an earlier run's gateway is never matched: nanoTime
        // 123456789 gives gwme456789.
        String gwId = "gwme" + System.nanoTime() % 1000000;
        // The cloud must know the gateway before its code is scanned, so the bind screen can find
        // it.
        StandIns.cloud().activators().addStandbyGateway(gwId, "lampH5", "Desk gateway");
        PersonalHome centre = PersonalHome.open();

        // a code that is no link: the app says it cannot act on it
        read(centre, "hello neighbour");
        String error = RuntimeEnvironment.getApplication().getString(R.string.system_error);
        // The toast may come after the capture screen closes, so the test waits for it.
        Ui.waitUntil("the error", () -> error.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(MessageActivity.class.getName(), scan(centre, "syteNo://messageCenter").getComponent().getClassName());

        Intent bind = scan(centre, "syteNo://bind?gwId=" + gwId);
        assertEquals(DeviceScanBindActivity.class.getName(), bind.getComponent().getClassName());
        DeviceScanBindActivity added = Ui.launch(bind);
        // Binding runs in the background. The success view becoming visible marks it done, and
        // only then is the owner checked.
        Ui.waitUntil("the gateway bound", () -> added.findViewById(R.id.ll_bind_success).getVisibility() == View.VISIBLE);
        assertEquals(user.getUid(), StandIns.cloud().devices().gateway(gwId).ownerUid);
    }

    /** Taps the centre's scan entry, holds the code before the camera and returns what opens. */
    private static Intent scan(PersonalHome centre, String code) {
        read(centre, code);
        Intent[] next = new Intent[1];
        // The array carries the started intent out of the lambda.
        Ui.waitUntil("the page the code names", () -> (next[0] = Ui.nextStarted()) != null);
        return next[0];
    }

    /** Taps the centre's scan entry and holds the code before the camera till it is read. */
    private static void read(PersonalHome centre, String code) {
        // The entry is found by its label text, and tapping it must open the capture screen.
        Intent opened = centre.tap(RuntimeEnvironment.getApplication().getString(R.string.ty_profile_scan));
        assertEquals(CaptureActivity.class.getName(), opened.getComponent().getClassName());
        CaptureActivity capture = Ui.launch(opened);
        CameraStandIn.show(code);
        // The code is placed before the surface is ready, so the first frame read already holds
        // it.
        CameraStandIn.surfaceReady(capture, R.id.preview_view);
        Ui.waitUntil("the code read", capture::isFinishing);
    }
}
