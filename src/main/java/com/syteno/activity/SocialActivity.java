package com.syteno.activity;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.utils.CountryUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;
import unnamed.LoginManager;
import unnamed.SharedPrefs;
import unnamed.TwitterTokenStore;

/**
 * Holds the app ids and secrets for WeChat, QQ, Instagram and Twitter login, plus a SafeHandler.
 * All lifecycle and login methods are native.
 */
public class SocialActivity extends Activity {

    /** Extra of the starting intent: the login type (LoginManager.TYPE_*). */
    public static final String EXTRA_LOGIN_TYPE = "login_type";
    /** Extra of a failed result: the message for the user. */
    public static final String EXTRA_ERROR = "error";

    /** Settings (system properties) naming the app's ids at WeChat, QQ, Instagram and Twitter. */
    public static final String SETTING_WX_APP_ID = "stencil.wx.app.id";
    public static final String SETTING_TWITTER_KEY = "stencil.twitter.key";
    public static final String SETTING_TWITTER_SECRET = "stencil.twitter.secret";
    /** Setting: the base URL of Twitter's OAuth steps. */
    public static final String SETTING_TWITTER_URL = "stencil.twitter.url";
    /** Where Twitter's page sends the user back to. */
    private static final String TWITTER_CALLBACK = "stencil-twitter://callback";

    private LoginManager mLoginManager;
    private SafeHandler mHandler;
    /** Held here: the handler keeps its callback only weakly. */
    private SocialLoginHandlerCallback mHandlerCallback;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandlerCallback = new SocialLoginHandlerCallback(this);
        mHandler = new SafeHandler(mHandlerCallback);
        mPlatformValue = LoginManager.platformOf(getIntent().getIntExtra(EXTRA_LOGIN_TYPE, 0));
        mWxAppId = TuyaSmartNetWork.getSetting(SETTING_WX_APP_ID, "");
        mQQAppId = TuyaSmartNetWork.getSetting(LoginManager.SETTING_QQ_APP_ID, "");
        mInstagramClineId = TuyaSmartNetWork.getSetting(LoginManager.SETTING_INSTAGRAM_CLIENT_ID, "");
        mInstagramClintSecret = TuyaSmartNetWork.getSetting(LoginManager.SETTING_INSTAGRAM_CLIENT_SECRET, "");
        mInstagramUrl = TuyaSmartNetWork.getSetting(LoginManager.SETTING_INSTAGRAM_REDIRECT, "");
        mTwitterId = TuyaSmartNetWork.getSetting(SETTING_TWITTER_KEY, "");
        mTwitterSecret = TuyaSmartNetWork.getSetting(SETTING_TWITTER_SECRET, "");
        // A login kept for a social screen not destroyed yet gives way to this screen's.
        LoginManager.getInstance(this, getApplicationContext(), mHandler).clearSession();
        mLoginManager = LoginManager.getInstance(this, getApplicationContext(), mHandler);
        if (LoginManager.PLATFORM_WECHAT.equals(mPlatformValue)) {
            wxLogin();
        } else if (LoginManager.PLATFORM_QQ.equals(mPlatformValue)) {
            qqLogin();
        } else if (LoginManager.PLATFORM_INSTAGRAM.equals(mPlatformValue)) {
            instagramLogin();
        } else if (LoginManager.PLATFORM_TWITTER.equals(mPlatformValue)) {
            twitterLogin();
        } else if (mPlatformValue != null) {
            mLoginManager.loginByPlatform(mPlatformValue);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the third-party app with no login going on: the user left it without an answer.
        if (mLoginManager != null && !mLoginManager.loginInProgress && !isFinishing()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void twitterLogin() {
        mLoginManager.loginInProgress = true;
        final String token = SharedPrefs.getString("twitter_oauth_token");
        final String secret = SharedPrefs.getString("twitter_oauth_token_secret");
        final String phoneCode = CountryUtils.getPhoneCode(this);
        if (!TextUtils.isEmpty(token)) {
            mLoginManager.loginWithOAuth(token, LoginManager.PLATFORM_TWITTER, phoneCode);
            return;
        }
        // Twitter signs in with OAuth 1: the app's key and secret get a request token, the user
        // authorises it on Twitter's page, and the verifier the page hands back gets the token.
        String api = TuyaSmartNetWork.getSetting(SETTING_TWITTER_URL, "https://api.twitter.com/");
        ConfigurationBuilder config = new ConfigurationBuilder()
                .setOAuthConsumerKey(mTwitterId)
                .setOAuthConsumerSecret(mTwitterSecret)
                .setOAuthRequestTokenURL(api + "oauth/request_token")
                .setOAuthAuthorizationURL(api + "oauth/authorize")
                .setOAuthAccessTokenURL(api + "oauth/access_token");
        final Twitter twitter = new TwitterFactory(config.build()).getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final RequestToken requestToken = twitter.getOAuthRequestToken(TWITTER_CALLBACK);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showTwitterPage(twitter, requestToken, phoneCode);
                        }
                    });
                } catch (TwitterException e) {
                    mHandler.sendMessage(mHandler.obtainMessage(LoginManager.MSG_LOGIN_FAILURE, e.getErrorMessage()));
                }
            }
        }, "twitter-login").start();
    }

    /**
     * Twitter's page, where the user authorises the app; it then opens the callback with the
     * verifier, or without one when the user refuses.
     */
    private void showTwitterPage(final Twitter twitter, final RequestToken requestToken, final String phoneCode) {
        WebView page = new WebView(this);
        page.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(TWITTER_CALLBACK)) {
                    return false;
                }
                String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                if (verifier == null) {
                    mHandler.sendEmptyMessage(LoginManager.MSG_LOGIN_FAILURE);
                } else {
                    twitterAccessToken(twitter, requestToken, verifier, phoneCode);
                }
                return true;
            }
        });
        setContentView(page);
        page.loadUrl(requestToken.getAuthorizationURL());
    }

    private void twitterAccessToken(final Twitter twitter, final RequestToken requestToken, final String verifier,
                                    final String phoneCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
                    TwitterTokenStore.saveTokens(accessToken);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoginManager.loginWithOAuth(accessToken.getToken(), LoginManager.PLATFORM_TWITTER, phoneCode);
                        }
                    });
                } catch (TwitterException e) {
                    mHandler.sendMessage(mHandler.obtainMessage(LoginManager.MSG_LOGIN_FAILURE, e.getErrorMessage()));
                }
            }
        }, "twitter-login").start();
    }


    private void instagramLogin() {
        mLoginManager.loginByPlatform(LoginManager.PLATFORM_INSTAGRAM);
    }

    private void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, mWxAppId, true);
        api.registerApp(mWxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = getPackageName();
        mLoginManager.loginInProgress = true;
        // WeChat answers in WXEntryActivity, which logs in through the LoginManager.
        if (!api.sendReq(req)) {
            mLoginManager.loginInProgress = false;
            mHandler.sendEmptyMessage(LoginManager.MSG_LOGIN_FAILURE);
        }
    }


    /**
     * Overridden so that results from activities started by this one come back here with their
     * request and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries an answer: Facebook's login counts any other as cancelled.
        mLoginManager.onActivityResult(requestCode, resultCode == RESULT_OK ? data : null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.destroy();
        if (mLoginManager != null) {
            mLoginManager.clearSession();
        }
    }

    private void qqLogin() {
        mLoginManager.loginByPlatform(LoginManager.PLATFORM_QQ);
    }
}
