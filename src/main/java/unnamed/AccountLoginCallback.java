/*
 * Carries the cloud's answer to an account-and-password login back to the LoginManager that
 * started it. A returned user ends the login as a success, and any failure ends it as an error
 * with the response's code and message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;

class AccountLoginCallback implements Business.ResultListener<User> {
    LoginManager loginManager;

    static {
        fixHelper.fixfunc(new int[]{20436, 20437, 20438, 20439, 20440});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AccountLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, User user, String s) {
        // false marks the account as not newly created, so arg1 of the success message is 0.
        loginManager.handleUser(user, false);
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, User user, String s) {
        loginManager.handleError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
