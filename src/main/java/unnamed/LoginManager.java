/*
 * Coordinates the app's logins through one shared instance. loginByPlatform or login picks a
 * platform, and authorize opens that platform's SDK with ids read from settings; loginWithAccount
 * and loginWithOAuth go to the cloud directly. Each platform callback hands its token to
 * LoginModel.loginWithOAuth. The results end in handleUser, handleError or cancelLogin, which
 * clear loginInProgress and post a MSG_LOGIN_* message to the handler. Facebook and Weibo answer
 * through the activity, so onActivityResult must be forwarded here.
 */
package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.syteno.stencil.utils.CountryUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;

import net.londatiga.android.instagram.Instagram;

import org.json.JSONObject;

import java.util.Arrays;

public class LoginManager {
    /** The third-party platforms, as the cloud names them. */
    public static final String PLATFORM_WECHAT = "wx";
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WEIBO = "wb";
    public static final String PLATFORM_FACEBOOK = "fb";
    public static final String PLATFORM_TWITTER = "tw";
    public static final String PLATFORM_INSTAGRAM = "ins";

    /** The login types of the login screen's social buttons. */
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WEIBO = 3;
    public static final int TYPE_FACEBOOK = 4;
    public static final int TYPE_TWITTER = 5;
    public static final int TYPE_INSTAGRAM = 6;

    /** What the handler is told: logged in (arg1 1 for a new account), failed (obj the message), cancelled. */
    public static final int MSG_LOGIN_SUCCESS = 0x501;
    public static final int MSG_LOGIN_FAILURE = 0x502;
    public static final int MSG_LOGIN_CANCEL = 0x503;

    /** Settings (system properties) naming the app's ids at the third-party services. */
    public static final String SETTING_QQ_APP_ID = "stencil.qq.app.id";
    public static final String SETTING_WEIBO_APP_KEY = "stencil.weibo.app.key";
    public static final String SETTING_WEIBO_REDIRECT = "stencil.weibo.redirect";
    public static final String SETTING_INSTAGRAM_CLIENT_ID = "stencil.instagram.client.id";
    public static final String SETTING_INSTAGRAM_CLIENT_SECRET = "stencil.instagram.client.secret";
    public static final String SETTING_INSTAGRAM_REDIRECT = "stencil.instagram.redirect";
    public static final String SETTING_FACEBOOK_APP_ID = "stencil.facebook.app.id";
    public static final String SETTING_FACEBOOK_DOMAIN = "stencil.facebook.domain";

    /**
     * The shared instance lasts until clearSession. Until then, later getInstance calls keep the
     * first activity, context and handler.
     */
    private static LoginManager instance;

    /**
     * The screen that the SDK logins open from; clearSession sets it to null.
     */
    private Activity activity;
    private Context context;

    private LoginModel loginModel;
    /**
     * One of the TYPE_* values, or 0 before any platform is chosen or when typeOf does not know
     * the platform.
     */
    private int loginType;
    /**
     * The token from the latest QQ or Weibo authorization or loginWithOAuth call. bindPlatform
     * sends it, and handleUser saves it as the session.
     */
    private String accessToken;

    private Tencent tencent;
    private IWXAPI wxApi;
    private AuthInfo weiboAuthInfo;
    /**
     * Kept so that onActivityResult can hand the Weibo result back to the SDK.
     */
    public SsoHandler ssoHandler;
    private CallbackManager facebookCallbackManager;
    private String appKey;
    private String appSecret;
    private String redirectUri;
    private Instagram.InstagramAuthListener instagramListener;

    private SafeHandler handler;

    /**
     * True from the start of a login until a user, an error or a cancel arrives, or until
     * clearSession runs.
     */
    public boolean loginInProgress;

    static {
        fixHelper.fixfunc(new int[]{10847, 10848, 10849, 10850, 10851, 10852, 10853, 10854, 10855, 10856, 10857, 10858,
                10859, 10860, 10861, 10862});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Receives QQ's authorization outcome. authorize sets loginManager after construction and
     * before tencent.login, because each method here goes through it.
     */
    public static class TencentAuthCallback implements IUiListener {
        LoginManager loginManager;

        static {
            fixHelper.fixfunc(new int[]{18717, 18718, 18719, 18720});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public TencentAuthCallback() {

        }

        @Override
        public void onComplete(Object o) {
            // QQ's answer: a JSON object with the access token.
            String token = o instanceof JSONObject ? ((JSONObject) o).optString("access_token") : null;
            // A non-JSON answer or a missing token fails the login with neither code nor message.
            if (TextUtils.isEmpty(token)) {
                loginManager.handleError(null, null);
                return;
            }
            loginManager.accessToken = token;
            // The token is stored first, so handleUser can save it as the session once the cloud
            // answers through TencentResultCallback.
            loginManager.getLoginModel().loginWithOAuth(CountryUtils.getPhoneCode(loginManager.context), PLATFORM_QQ, token,
                    new TencentResultCallback(this));
        }

        @Override
        public void onError(UiError uiError) {
            // QQ's numeric error code is passed on as text.
            loginManager.handleError(String.valueOf(uiError.errorCode), uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            loginManager.cancelLogin();
        }
    }

    /**
     * Receives Weibo's authorization outcome in the same way; authorize sets loginManager before
     * starting the SDK.
     */
    static class WeiboAuthCallback implements WeiboAuthListener {
        LoginManager loginManager;

        static {
            fixHelper.fixfunc(new int[]{17442, 17443, 17444, 17445});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        WeiboAuthCallback() {
        }

        @Override
        public void onComplete(Bundle bundle) {
            // A null bundle or a missing token fails the login with neither code nor message.
            String token = bundle == null ? null : bundle.getString("access_token");
            if (TextUtils.isEmpty(token)) {
                loginManager.handleError(null, null);
                return;
            }
            loginManager.accessToken = token;
            loginManager.getLoginModel().loginWithOAuth(CountryUtils.getPhoneCode(loginManager.context), PLATFORM_WEIBO, token,
                    new WeiboResultCallback(this));
        }

        @Override
        public void onCancel() {
            loginManager.cancelLogin();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            loginManager.handleError(null, e.getMessage());
        }

    }

    /**
     * Created on first use and then reused for every cloud call this manager makes.
     */
    LoginModel getLoginModel() {
        if (loginModel == null) {
            loginModel = new LoginModel();
        }
        return loginModel;
    }

    /**
     * The arguments count only when no instance exists; otherwise they are ignored.
     */
    public static LoginManager getInstance(Activity activity, Context context, SafeHandler handler) {
        if (instance == null) {
            instance = new LoginManager(activity, context, handler);
        }
        return instance;
    }

    private LoginManager(Activity activity, Context context, SafeHandler handler) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
    }

    /**
     * Repeats the last chosen platform. With none chosen, loginType is 0, platformOf gives null,
     * and authorize reports a failure.
     */
    public void login() {
        startLogin();
    }

    /**
     * Created lazily. authorize registers the Facebook callback on it, and onActivityResult
     * forwards to it only once it exists.
     */
    public CallbackManager getCallbackManager() {
        if (facebookCallbackManager == null) {
            facebookCallbackManager = CallbackManager.Factory.create();
        }
        return facebookCallbackManager;
    }

    public int getLoginType() {
        return loginType;
    }

    public void bindPlatform(String targetPlatform) {
        // Links the third-party account the last sign-in returned to the logged-in user.
        getLoginModel().bindPlatform(targetPlatform, accessToken, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                handleError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // The success message carries no arg1 here, so the handler reads it as 0.
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                }
            }
        });
    }

    public void cancelLogin() {
        loginInProgress = false;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_LOGIN_CANCEL);
        }
    }

    /**
     * Example: "qq" gives type 2, and startLogin maps it back to "qq" for authorize. The previous
     * token is cleared before the new authorization begins.
     */
    public void loginByPlatform(final String targetPlatform) {
        loginType = typeOf(targetPlatform);
        accessToken = null;
        startLogin();
    }

    private void startLogin() {
        loginInProgress = true;
        authorize(activity, platformOf(loginType));
    }

    /**
     * Ends a successful login in order. The user is saved, then the account is stored with the
     * current token: the email, or the username when the email is empty. Finally the handler gets
     * MSG_LOGIN_SUCCESS with arg1 1 for a new account, else 0.
     */
    void handleUser(User user, boolean isNewUser) {
        loginInProgress = false;
        SyteNoUserManager.getInstance().saveUser(user);
        saveCredentials(!TextUtils.isEmpty(user.getEmail()) ? user.getEmail() : user.getUsername(), accessToken);
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, MSG_LOGIN_SUCCESS, isNewUser ? 1 : 0, 0));
        }
    }

    public void clearSession() {
        // Forgets the third-party sessions and this login, so the next one starts afresh.
        if (tencent != null) {
            tencent.logout(context);
        }
        // Empty strings overwrite the saved account and session.
        SharedPrefs.putString("social_login_account", "");
        SharedPrefs.putString("social_login_session", "");
        loginInProgress = false;
        accessToken = null;
        // With the handler gone, later results and cancels post nothing.
        handler = null;
        activity = null;
        // Only the current shared instance is dropped, so the next getInstance builds a fresh one.
        if (instance == this) {
            instance = null;
        }
    }

    void saveCredentials(String email, String session) {
        // The third-party account and its session, kept with the user who logged in with them.
        SharedPrefs.putString("social_login_account", email == null ? "" : email);
        SharedPrefs.putString("social_login_session", session == null ? "" : session);
    }

    /**
     * The result code comes from the intent alone: an intent means RESULT_OK, and none means
     * RESULT_CANCELED. Each SDK is given the result only if its helper was created by an earlier
     * login.
     */
    public void onActivityResult(int requestCode, Intent intent) {
        int resultCode = intent != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, intent);
        }
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    /**
     * For a token obtained elsewhere, which is stored for handleUser. The cloud's answer returns
     * through OAuthLoginCallback.
     */
    public void loginWithOAuth(String token, String platform, String phoneCode) {
        accessToken = token;
        loginInProgress = true;
        getLoginModel().loginWithOAuth(phoneCode, platform, token, new OAuthLoginCallback(this));
    }

    /**
     * The phone code of the context's country goes with the account and password. The answer comes
     * back through AccountLoginCallback.
     */
    public void loginWithAccount(String account, String password) {
        loginInProgress = true;
        getLoginModel().loginWithAccount(CountryUtils.getPhoneCode(context), account, password, new AccountLoginCallback(this));
    }

    /**
     * The login failed: the handler is told, with the message for the user when there is one.
     */
    void handleError(String code, String message) {
        loginInProgress = false;
        if (handler != null) {
            // Only the message travels in the handler message, and it may be null, as in the QQ
            // and Weibo token checks.
            handler.sendMessage(Message.obtain(handler, MSG_LOGIN_FAILURE, message));
        }
    }

    /**
     * Maps TYPE_* to PLATFORM_*: for example, 3 gives "wb", and any number outside 1 to 6 gives
     * null.
     */
    public static String platformOf(int loginType) {
        switch (loginType) {
            case TYPE_WECHAT:
                return PLATFORM_WECHAT;
            case TYPE_QQ:
                return PLATFORM_QQ;
            case TYPE_WEIBO:
                return PLATFORM_WEIBO;
            case TYPE_FACEBOOK:
                return PLATFORM_FACEBOOK;
            case TYPE_TWITTER:
                return PLATFORM_TWITTER;
            case TYPE_INSTAGRAM:
                return PLATFORM_INSTAGRAM;
            default:
                return null;
        }
    }

    /**
     * Tries types 1 through 6 in order, so platformOf never returns null inside the loop. Example:
     * "ins" matches at 6, while an unknown or null platform returns 0.
     */
    public static int typeOf(String platform) {
        for (int type = TYPE_WECHAT; type <= TYPE_INSTAGRAM; type++) {
            if (platformOf(type).equals(platform)) {
                return type;
            }
        }
        return 0;
    }

    public void authorize(Activity activity, String platforms) {
        if (PLATFORM_QQ.equals(platforms)) {
            // The QQ app id comes from settings and is empty when unset. tencent is kept so
            // clearSession can log out of QQ.
            tencent = Tencent.createInstance(TuyaSmartNetWork.getSetting(SETTING_QQ_APP_ID, ""), context);
            TencentAuthCallback callback = new TencentAuthCallback();
            callback.loginManager = this;
            tencent.login(activity, "all", callback);
        } else if (PLATFORM_WEIBO.equals(platforms)) {
            // The Weibo key and redirect URI come from settings. The SSO handler is kept so
            // onActivityResult can forward to it.
            appKey = TuyaSmartNetWork.getSetting(SETTING_WEIBO_APP_KEY, "");
            redirectUri = TuyaSmartNetWork.getSetting(SETTING_WEIBO_REDIRECT, "");
            weiboAuthInfo = new AuthInfo(context, appKey, redirectUri, "all");
            ssoHandler = new SsoHandler(activity, weiboAuthInfo);
            WeiboAuthCallback callback = new WeiboAuthCallback();
            callback.loginManager = this;
            ssoHandler.authorize(callback);
        } else if (PLATFORM_FACEBOOK.equals(platforms)) {
            // The app id and domain are set before sdkInitialize. Without a domain setting, the
            // SDK's current domain stays.
            FacebookSdk.setApplicationId(TuyaSmartNetWork.getSetting(SETTING_FACEBOOK_APP_ID, ""));
            FacebookSdk.setFacebookDomain(TuyaSmartNetWork.getSetting(SETTING_FACEBOOK_DOMAIN, FacebookSdk.getFacebookDomain()));
            FacebookSdk.sdkInitialize(context);
            com.facebook.login.LoginManager facebook = com.facebook.login.LoginManager.getInstance();
            facebook.logOut(); // the login starts afresh: another Facebook user may log in
            // The callback is registered on this manager's CallbackManager, the one
            // onActivityResult forwards to.
            facebook.registerCallback(getCallbackManager(), new FacebookLoginCallback(this));
            facebook.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        } else if (PLATFORM_INSTAGRAM.equals(platforms)) {
            // appKey and redirectUri are shared with the Weibo branch, so whichever platform
            // starts last overwrites them.
            appKey = TuyaSmartNetWork.getSetting(SETTING_INSTAGRAM_CLIENT_ID, "");
            appSecret = TuyaSmartNetWork.getSetting(SETTING_INSTAGRAM_CLIENT_SECRET, "");
            redirectUri = TuyaSmartNetWork.getSetting(SETTING_INSTAGRAM_REDIRECT, "");
            instagramListener = new InstagramLoginCallback(this);
            new Instagram(context, appKey, appSecret, redirectUri).authorize(instagramListener);
        } else {
            // WeChat and Twitter are signed in by the social screen itself.
            handleError(null, null);
        }
    }
}
