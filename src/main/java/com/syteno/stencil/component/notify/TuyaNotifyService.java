package com.syteno.stencil.component.notify;

import android.app.IntentService;
import android.content.Intent;

/**
 * Service the push agent hands each received push message to (PushHelper registers it with
 * PushAgent.setPushIntentServiceClass). It turns the message (a PushBean) into a notification.
 */
public class TuyaNotifyService extends IntentService {

    private static final String TAG = "TuyaNotifyService";

    public TuyaNotifyService() {
        super(TAG);
    }

    /**
     * Reads the push message from the intent and shows it as a notification.
     */
    @Override
    protected native void onHandleIntent(Intent intent);
}
