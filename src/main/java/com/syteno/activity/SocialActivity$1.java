package com.syteno.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler.Callback bound to one SocialActivity. Returning true from handleMessage tells Handler
 * that the message was handled.
 */
class SocialActivity$1 implements Handler.Callback {
    SocialActivity activity;

    static {
        // Registers the native method ids with fixHelper.
        fixHelper.fixfunc(new int[]{16809, 16810});
        // Never true; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps a strong reference to the activity for as long as whatever owns this callback keeps
     * it.
     */
    SocialActivity$1(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public native boolean handleMessage(Message msg);
}
