// Stand-in for the old Weibo SDK's single sign-on handler (com.sina.weibo.sdk.auth.sso.SsoHandler),
// which no package registry serves. It plays Weibo on this phone: a sign-in is answered at once
// (on the main thread) by standin.social.SignInService - the user signed in to Weibo allows it, or
// declines.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import standin.social.SignInService;

public class SsoHandler {

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Asks Weibo to sign the user in; the answer (uid, access_token, expires_in) reaches
     * {@code listener}.
     */
    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String token = SignInService.authorize("wb");
                if (token == null) {
                    listener.onCancel();
                    return;
                }
                Bundle values = new Bundle();
                values.putString("uid", SignInService.userOn("wb"));
                values.putString("access_token", token);
                // A fixed expires_in here, not one the Weibo service issued for this sign-in.
                values.putString("expires_in", "157679999");
                listener.onComplete(values);
            }
        });
    }

    /**
     * Weibo's answer comes straight to the listener here, so no activity result carries one.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // nothing to deliver
    }
}
