/*
 * Ends the Facebook path by passing the cloud's login result to the LoginManager. It reaches the
 * manager through the graph callback and, in turn, the Facebook login callback that started the
 * flow. A user becomes a success, and a failure becomes an error with the response's code and
 * message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;

class FacebookGraphResultCallback implements Business.ResultListener<User> {
    FacebookGraphCallback facebookGraphCallback;

    static {
        fixHelper.fixfunc(new int[]{26160, 26161, 26162, 26163, 26164});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FacebookGraphResultCallback(FacebookGraphCallback facebookGraphCallback) {
        this.facebookGraphCallback = facebookGraphCallback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, User user, String s) {
        // false keeps arg1 of the success message at 0.
        facebookGraphCallback.facebookLoginCallback.loginManager.handleUser(user, false);
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, User user, String s) {
        facebookGraphCallback.facebookLoginCallback.loginManager.handleError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
