/*
 * Receives the Facebook SDK's sign-in outcome for the LoginManager. A cancel ends the login with
 * the cancel message, and an error posts a failure with the exception text and no code. A success
 * starts the profile request, whose answer FacebookGraphCallback turns into the cloud login.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.GraphRequest;
import android.os.Bundle;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    LoginManager loginManager;

    static {
        fixHelper.fixfunc(new int[]{20744, 20745, 20746, 20747, 20748});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FacebookLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // Facebook signed the user in: its profile (with the email) is asked for next.
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new FacebookGraphCallback(this));
        Bundle parameters = new Bundle();
        // Only these fields are requested; the email among them is what FacebookGraphCallback
        // saves as the account.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        // The request runs asynchronously, and FacebookGraphCallback is invoked when the answer
        // arrives.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        loginManager.cancelLogin();
    }

    @Override
    public void onError(FacebookException error) {
        loginManager.handleError(null, error.getMessage());
    }
}
