/*
 * Checks push in two flows. The first logs a user in, launches home and waits for the StandIns
 * cloud to hold a push token for that user's id. It then logs out through the profile screen and
 * waits for PushAgent to report push disabled. The second runs TuyaNotifyService directly with a
 * message body and checks the one notification it posts. It then replays that notification's
 * content intent into the same service to see which screen it starts.
 */
package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.PersonalInfoActivity;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.component.notify.TuyaNotifyService;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/**
 * Once a user is logged in and home, the phone's push registration reaches the cloud for
 * that user; logging out turns push off; a message shows as a notification and a tap on it opens
 * its target.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The cloud comes first: the app reads its H5 host when it starts. */
    @BeforeClass
    public static void cloud() {
        StandIns.cloud();
    }

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    @Test
    public void pushIsRegisteredAtHomeAndOffAfterLogout() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        // Logging in before the splash starts means the screen it opens next is home rather than
        // login.
        User user = Accounts.loginFresh();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] home = new Intent[1];
        Ui.waitUntil("the home screen", () -> (home[0] = Ui.nextStarted()) != null);
        Ui.launch(home[0]);

        // The token reaches the cloud in the background after home opens, so the test waits for it
        // by the user's id.
        Ui.waitUntil("the push registration", () -> StandIns.cloud().web().pushToken(user.getUid()) != null);
        JSONObject token = StandIns.cloud().web().pushToken(user.getUid());
        // The token sent must be the phone's own registration id, tied to the user's name.
        assertEquals(UmengRegistrar.getRegistrationId(app), token.getString("deviceToken"));
        assertEquals(user.getUsername(), token.getString("userName"));

        // Me > the user's profile > log out, confirmed
        Activity profile = Ui.launch(new Intent(app, PersonalInfoActivity.class));
        // The logout button opens a confirmation dialog; clicking the latest dialog's positive
        // button confirms it.
        profile.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Push is turned off in the background. Once it is off, the phone must also no longer
        // count as registered.
        Ui.waitUntil("push turned off", () -> !PushAgent.getInstance(app).isEnabled());
        assertFalse(UmengRegistrar.isRegistered(app));
    }

    @Test
    public void messageNotifiesAndOpensItsTarget() {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject message = new JSONObject();
        message.put("ct", "Door sensor");
        message.put("c", "The front door opened");
        message.put("a", "syteNo://messageCenter");
        // create().handleIntent() runs the service's handling on the test thread at once, so the
        // notification exists when the next line looks.
        Robolectric.buildIntentService(TuyaNotifyService.class,
                new Intent(app, TuyaNotifyService.class).putExtra(TuyaNotifyService.EXTRA_BODY, message.toJSONString()))
                .create().handleIntent();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Door sensor", shadowOf(notification).getContentTitle().toString());

        // The notification's content intent is handed back to the service as a tap would deliver
        // it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildIntentService(TuyaNotifyService.class, tap).create().handleIntent();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.syteno.stencil.activity.personalCenter.MessageActivity", opened.getComponent().getClassName());
        // The screen is started from a service, not an activity, which Android requires
        // FLAG_ACTIVITY_NEW_TASK for.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
