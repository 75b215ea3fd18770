// Stand-in for the QQ SDK's entry class (com.tencent.tauth.Tencent), which no package registry
// serves. It plays QQ on this phone: a login is answered at once (on the main thread) by
// standin.social.SignInService - the user signed in to QQ allows it, or declines; a share is taken
// (or declined) at once by standin.social.ShareService.
package com.tencent.tauth;

import android.os.Bundle;

import com.tencent.connect.share.QQShare;

import standin.social.ShareService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import standin.social.SignInService;

public class Tencent {

    private final String appId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Asks QQ to sign the user in; the answer (openid, access_token, expires_in) reaches
     * {@code listener}.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String token = SignInService.authorize("qq");
                if (token == null) {
                    listener.onCancel();
                    return;
                }
                accessToken = token;
                try {
                    JSONObject answer = new JSONObject();
                    answer.put("openid", SignInService.userOn("qq"));
                    answer.put("access_token", token);
                    // A fixed expires_in here, not one QQ issued for this login.
                    answer.put("expires_in", 7776000);
                    listener.onComplete(answer);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                }
            }
        });
        return 0;
    }

    /**
     * Asks QQ to share what params holds (com.tencent.connect.share.QQShare keys); the answer
     * reaches {@code listener} on the main thread.
     */
    public void shareToQQ(Activity activity, final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean shared = ShareService.share("qq", params.getString(QQShare.SHARE_TO_QQ_TITLE),
                        params.getString(QQShare.SHARE_TO_QQ_SUMMARY), params.getString(QQShare.SHARE_TO_QQ_TARGET_URL),
                        params.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
                if (shared) {
                    listener.onComplete(new JSONObject());
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public boolean isSessionValid() {
        // Only checks that a token is held; no expiry is kept here, while the SDK also treats an
        // expired token as invalid.
        return accessToken != null;
    }

    public void logout(Context context) {
        accessToken = null;
    }

    /**
     * QQ's answer comes straight to the listener here, so no activity result carries one.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
