package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Facebook login listener for success, cancel or error. Its LoginManager is set only through the
 * constructor.
 */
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
    public native void onSuccess(LoginResult result);

    @Override
    public native void onCancel();

    @Override
    public native void onError(FacebookException error);
}
