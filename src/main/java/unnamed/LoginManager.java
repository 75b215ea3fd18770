package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.facebook.CallbackManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.bean.User;

import net.londatiga.android.instagram.Instagram;

/**
 * Process-wide singleton for account and third-party login. One instance serves every caller until
 * the process ends.
 */
public class LoginManager {
    private static LoginManager instance;

    private Activity activity;
    private Context context;

    private LoginModel loginModel;
    private int loginType;
    private String accessToken;

    private Tencent tencent;
    private IWXAPI wxApi;
    private AuthInfo weiboAuthInfo;
    public SsoHandler ssoHandler;
    private CallbackManager facebookCallbackManager;
    private String appKey;
    private String appSecret;
    private String redirectUri;
    private Instagram.InstagramAuthListener instagramListener;

    private SafeHandler handler;

    public boolean loginInProgress;

    static {
        // Runs once when the class is first initialized, so it runs before any method below,
        // native ones included, can be called.
        fixHelper.fixfunc(new int[]{10847, 10848, 10849, 10850, 10851, 10852, 10853, 10854, 10855, 10856, 10857, 10858,
                10859, 10860, 10861, 10862});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Public, with a no-argument constructor. The constructor does not set loginManager, so it
     * stays null until something assigns the package-private field.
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
        public native void onComplete(Object o);

        @Override
        public native void onError(UiError uiError);

        @Override
        public native void onCancel();
    }

    /**
     * Weibo counterpart of TencentAuthCallback. Its loginManager field also starts null because
     * the constructor does not set it.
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
        public native void onComplete(Bundle bundle);

        @Override
        public native void onCancel();

        @Override
        public native void onWeiboException(WeiboException e);

    }

    private native LoginModel getLoginModel();

    /**
     * Only the first call's activity, context and handler are kept. Later calls ignore their
     * arguments and return the existing instance.
     */
    public static LoginManager getInstance(Activity activity, Context context, SafeHandler handler) {
        if (instance == null) {
            instance = new LoginManager(activity, context, handler);
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to create an instance.
     */
    private LoginManager(Activity activity, Context context, SafeHandler handler) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
    }

    public native void login();

    public native CallbackManager getCallbackManager();

    public native int getLoginType();

    public native void bindPlatform(String targetPlatform);

    public native void cancelLogin();

    public native void loginByPlatform(final String targetPlatform);

    private native void startLogin();

    private native void handleUser(User user, boolean isNewUser);

    public native void clearSession();

    private native void saveCredentials(String email, String session);

    public native void onActivityResult(int requestCode, Intent intent);

    public native void loginWithOAuth(String token, String platform, String phoneCode);

    public native void loginWithAccount(String account, String password);

    public native void authorize(Activity activity, String platforms);
}
