/*
 * An IntentService that handles two kinds of intent, one at a time on its background worker:
 * incoming messages and notification taps. A message's JSON is parsed with fastjson into a
 * PushBean and silently dropped when it is empty, unreadable, or has neither title nor text. Taps
 * come back into this same service rather than an activity, so the target is opened inside
 * onHandleIntent with the service as the Context.
 */
package com.syteno.stencil.component.notify;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.R;
import com.tuya.smart.bean.PushBean;

import unnamed.LogUtil;
import unnamed.UrlRouter;

/**
 * Service the push agent hands each received push message to (PushHelper registers it with
 * PushAgent.setPushIntentServiceClass). It turns the message (a PushBean in the extra "body":
 * title ct, text c, kind cc, target a) into a notification; a tap on it comes back here with
 * {@link #ACTION_OPEN} and opens the message's target (a route URL, else the message center).
 */
public class TuyaNotifyService extends IntentService {

    private static final String TAG = "TuyaNotifyService";

    /** Extra of a received message: the message as JSON. */
    public static final String EXTRA_BODY = "body";

    /** A tap on a notification: opens the target in {@link #EXTRA_TARGET}. */
    public static final String ACTION_OPEN = "com.syteno.stencil.push.OPEN";
    public static final String EXTRA_TARGET = "target";

    /**
     * Channel id shared by every push notification; the name users see comes from
     * push_channel_name.
     */
    private static final String CHANNEL = "push";

    public TuyaNotifyService() {
        // The name given to IntentService labels its worker thread.
        super(TAG);
    }

    /**
     * Reads the push message from the intent and shows it as a notification.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Nothing to do without an intent.
        if (intent == null) {
            return;
        }
        // Tap intents carry this action and no body, so they are handled first and never reach the
        // parsing below.
        if (ACTION_OPEN.equals(intent.getAction())) {
            open(intent.getStringExtra(EXTRA_TARGET));
            return;
        }
        String body = intent.getStringExtra(EXTRA_BODY);
        if (TextUtils.isEmpty(body)) {
            return;
        }
        PushBean message;
        try {
            message = JSON.parseObject(body, PushBean.class);
        } catch (RuntimeException e) {
            LogUtil.error(TAG, "unreadable push message: " + e.getMessage());
            return;
        }
        // A message is shown if it has a title or a text; a message with a title but no text is
        // still shown.
        if (message == null || (TextUtils.isEmpty(message.getCt()) && TextUtils.isEmpty(message.getC()))) {
            return;
        }
        notify(message);
    }

    private void notify(PushBean message) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // From Android 8.0 a notification needs a channel; creating an existing channel again only
        // updates its name, so this runs for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each message gets its own notification, told apart by its text and target.
        int id = (String.valueOf(message.getCt()) + message.getC() + message.getA()).hashCode();
        Intent open = new Intent(this, TuyaNotifyService.class).setAction(ACTION_OPEN)
                .putExtra(EXTRA_TARGET, message.getA());
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
        // request code; FLAG_IMMUTABLE, available from API 23, keeps the tap intent unchangeable
        // once handed to the system.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Falls back to the app name when the message has text but no title.
        String title = TextUtils.isEmpty(message.getCt()) ? getString(R.string.app_name) : message.getCt();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message.getC())
                .setContentIntent(PendingIntent.getService(this, id, open, flags))
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    /**
     * Opens a route or web address; anything else, or nothing, opens the message center.
     */
    private void open(String target) {
        if (TextUtils.isEmpty(target) || !(UrlRouter.isRouterUrl(target) || target.startsWith("http://")
                || target.startsWith("https://"))) {
            target = UrlRouter.buildUrl("messageCenter");
        }
        // A false return is only logged as a warning; nothing else is tried.
        if (!new UrlRouter(target).open(this)) {
            LogUtil.warn(TAG, "no page for " + target);
        }
    }
}
