/*
 * Returns the cloud's answer to a Weibo-token login. It reaches the LoginManager through the auth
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

class WeiboResultCallback implements Business.ResultListener<User> {
    LoginManager.WeiboAuthCallback weiboAuthCallback;

    static {
        fixHelper.fixfunc(new int[]{4249, 4250, 4251, 4252, 4253});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WeiboResultCallback(LoginManager.WeiboAuthCallback weiboAuthCallback) {
        this.weiboAuthCallback = weiboAuthCallback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, User user, String s) {
        // The Weibo token stored in onComplete becomes the saved session in handleUser.
        weiboAuthCallback.loginManager.handleUser(user, false);
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, User user, String s) {
        weiboAuthCallback.loginManager.handleError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
