/*
 * Turns a login-result message from LoginManager into the activity result of the SocialActivity it
 * was built with, then closes that activity. Success returns RESULT_OK with an empty Intent.
 * Failure and cancel return RESULT_CANCELED with a message under SocialActivity.EXTRA_ERROR. A
 * message with any other what is left unhandled, and the activity stays open.
 */
package com.syteno.activity;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.R;

import unnamed.LoginManager;

/**
 * Handler.Callback bound to one SocialActivity. Returning true from handleMessage tells Handler
 * that the message was handled.
 */
class SocialLoginHandlerCallback implements Handler.Callback {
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
    SocialLoginHandlerCallback(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A fresh Intent per message; only the failure and cancel branches put an extra in it, so
        // a successful caller gets no extras.
        Intent result = new Intent();
        switch (msg.what) {
            case LoginManager.MSG_LOGIN_SUCCESS:
                activity.setResult(Activity.RESULT_OK, result);
                break;
            case LoginManager.MSG_LOGIN_FAILURE:
                // The sender's text is used only when obj is a non-empty String; a null, an empty
                // string or an object of another type falls back to the login_social_failed
                // string.
                result.putExtra(SocialActivity.EXTRA_ERROR, msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)
                        ? (String) msg.obj : activity.getString(R.string.login_social_failed));
                activity.setResult(Activity.RESULT_CANCELED, result);
                break;
            case LoginManager.MSG_LOGIN_CANCEL:
                result.putExtra(SocialActivity.EXTRA_ERROR, activity.getString(R.string.login_social_cancel));
                activity.setResult(Activity.RESULT_CANCELED, result);
                break;
            default:
                return false;
        }
        // Reached only from the three handled cases, so setResult always runs before finish.
        activity.finish();
        return true;
    }
}
