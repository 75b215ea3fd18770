/*
 * Handles the profile answer that follows a Facebook sign-in. It needs both the returned JSON
 * object and the SDK's current access token, and reports a failure through the LoginManager when
 * either is missing. With both present, it saves the email and token as the social-login
 * credentials and asks the cloud to log in with the Facebook token. The cloud's answer comes back
 * through FacebookGraphResultCallback.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import com.syteno.stencil.utils.CountryUtils;
import com.syteno.stencil.app.StencilApp;
import com.facebook.AccessToken;

class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    FacebookLoginCallback facebookLoginCallback;

    static {
        fixHelper.fixfunc(new int[]{11515, 11516});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FacebookGraphCallback(FacebookLoginCallback facebookLoginCallback) {
        this.facebookLoginCallback = facebookLoginCallback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        LoginManager loginManager = facebookLoginCallback.loginManager;
        AccessToken token = AccessToken.getCurrentAccessToken();
        // The error text is the response's error message when there is one, else null; the code is
        // null in either case.
        if (object == null || token == null) {
            loginManager.handleError(null, response == null || response.getError() == null ? null
                    : response.getError().getErrorMessage());
            return;
        }
        loginManager.saveCredentials(object.optString("email"), token.getToken());
        // The phone code of the app context's country goes with the token, and "fb" names the
        // platform to the cloud.
        loginManager.getLoginModel().loginWithOAuth(CountryUtils.getPhoneCode(StencilApp.context),
                LoginManager.PLATFORM_FACEBOOK, token.getToken(), new FacebookGraphResultCallback(this));
    }
}
