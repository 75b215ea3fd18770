package com.syteno.stencil.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.component.notify.TuyaNotifyService;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The way a user reaches a page of a notice: logged in, the cloud sends a notice whose link is
 * actionUrl; its push notification opens the message center, where the user taps the notice's
 * link.
 */
final class FromTheStart {

    private FromTheStart() {
    }

    static Activity openNotice(String actionUrl) {
        Application app = RuntimeEnvironment.getApplication();
        User user = Accounts.loginFresh();
        StandIns.cloud().personal().postMessage(user.getUid(), "Notice", "Open the page", actionUrl);
        JSONObject push = new JSONObject();
        // The push carries only a title, content and the message-center address. The notice with
        // actionUrl is the one posted to the cloud above, which the message center lists.
        push.put("ct", "Notice");
        push.put("c", "Open the page");
        push.put("a", "syteNo://messageCenter");
        Robolectric.buildIntentService(TuyaNotifyService.class,
                new Intent(app, TuyaNotifyService.class).putExtra(TuyaNotifyService.EXTRA_BODY, push.toJSONString()))
                .create().handleIntent();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The last notification shown is the one just posted. Its content intent targets the
        // notify service again, so the tap is played by running that intent through a new service
        // instance.
        Intent tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        Robolectric.buildIntentService(TuyaNotifyService.class, tap).create().handleIntent();
        Activity messages = Ui.launch(shadowOf(app).getNextStartedActivity());
        View[] link = new View[1];
        // The link view exists only once the message list has loaded, so the test waits for it.
        // The one-slot array lets the lambda hand the found view out.
        Ui.waitUntil("the notice in the message center", () -> (link[0] = messages.findViewById(R.id.tv_msg_go_next)) != null);
        link[0].performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        // The click may start the page from the activity or from the application context, so both
        // records are checked.
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : Ui.launch(next);
    }
}
