/*
 * Returns the cloud's answer to a QQ-token login. It reaches the LoginManager through the auth
 * callback that made the request. A user is saved and reported as a success, and any failure
 * becomes an error with the response's code and message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;

class TencentResultCallback implements Business.ResultListener<User> {
    LoginManager.TencentAuthCallback tencentAuthCallback;

    static {
        fixHelper.fixfunc(new int[]{1887, 1888, 1889, 1890, 1891});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TencentResultCallback(LoginManager.TencentAuthCallback tencentAuthCallback) {
        this.tencentAuthCallback = tencentAuthCallback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, User user, String s) {
        // The QQ token stored in onComplete becomes the saved session in handleUser.
        tencentAuthCallback.loginManager.handleUser(user, false);
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, User user, String s) {
        tencentAuthCallback.loginManager.handleError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
