/*
 * Receives the Instagram authorization outcome for the LoginManager. The outcome is a cancel, an
 * error text, or a user whose access token is sent to the cloud login under "ins".
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import net.londatiga.android.instagram.Instagram;
import com.syteno.stencil.utils.CountryUtils;
import com.syteno.stencil.app.StencilApp;

class InstagramLoginCallback implements Instagram.InstagramAuthListener {
    LoginManager loginManager;

    static {
        fixHelper.fixfunc(new int[]{20639, 20640, 20641, 20642});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InstagramLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    /**
     * The no-argument a means the user backed out, so the login is cancelled and the cancel
     * message is posted.
     */
    @Override
    public void a() {
        loginManager.cancelLogin();
    }

    @Override
    public void a(InstagramUser user) {
        // The cloud's answer returns through InstagramResultCallback, which reaches the manager
        // through this object.
        loginManager.getLoginModel().loginWithOAuth(CountryUtils.getPhoneCode(StencilApp.context),
                LoginManager.PLATFORM_INSTAGRAM, user.getAccessToken(), new InstagramResultCallback(this));
    }

    /**
     * The error text reaches the handler with no code.
     */
    @Override
    public void a(String error) {
        loginManager.handleError(null, error);
    }
}
