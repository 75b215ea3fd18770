/*
 * Returns the cloud's answer to LoginManager.loginWithOAuth. A user ends the login as a success,
 * and any failure becomes an error carrying the response's code and message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;

class OAuthLoginCallback implements Business.ResultListener<User> {
    LoginManager loginManager;

    static {
        fixHelper.fixfunc(new int[]{20054, 20055, 20056, 20057, 20058});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OAuthLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, User user, String s) {
        // handleUser saves the token that loginWithOAuth stored as the session, with arg1 0.
        loginManager.handleUser(user, false);
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, User user, String s) {
        loginManager.handleError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
