package com.syteno.activity;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;

import unnamed.LoginManager;

/**
 * Holds the app ids and secrets for WeChat, QQ, Instagram and Twitter login, plus a SafeHandler.
 * All lifecycle and login methods are native.
 */
public class SocialActivity extends Activity {

    private LoginManager mLoginManager;
    private SafeHandler mHandler;
    private String mPlatformValue;
    private String mWxAppId, mQQAppId;
    private String mInstagramUrl;
    private String mInstagramClintSecret, mInstagramClineId;
    private String mTwitterId, mTwitterSecret;

    static {
        // Registers the native method ids with fixHelper.
        fixHelper.fixfunc(new int[]{17666, 17667, 17668, 17669, 17670, 17671, 17672, 17673, 17674});
        // Never true; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onResume();

    private native void twitterLogin();


    private native void instagramLogin();

    private native void wxLogin();


    /**
     * Overridden so that results from activities started by this one come back here with their
     * request and result codes.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void onDestroy();

    private native void qqLogin();
}
