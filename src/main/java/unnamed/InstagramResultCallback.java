/*
 * Passes the cloud's answer to an Instagram-token login back to the LoginManager held by the
 * Instagram callback. A user is saved and reported as a success, and any failure becomes an error
 * with the response's code and message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;

class InstagramResultCallback implements Business.ResultListener<User> {
    InstagramLoginCallback instagramLoginCallback;

    static {
        fixHelper.fixfunc(new int[]{15173, 15174, 15175, 15176, 15177});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InstagramResultCallback(InstagramLoginCallback instagramLoginCallback) {
        this.instagramLoginCallback = instagramLoginCallback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, User user, String s) {
        // false leaves arg1 of the success message at 0.
        instagramLoginCallback.loginManager.handleUser(user, false);
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, User user, String s) {
        instagramLoginCallback.loginManager.handleError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
