/*
 * Sends the cloud requests of SMS login through Business.asyncRequest. First sendValidateCode asks
 * the server to text a code to the phone; loginWithValidateCode then sends that code along with
 * the same country code and phone number. A successful login is saved through SyteNoUserManager
 * before the caller hears of it.
 */
package unnamed;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;

/**
 * Cloud requests of the SMS login: sending the verification code and logging in with it.
 */
public class LoginPhoneModel extends Business {

    public LoginPhoneModel() {
    }

    /**
     * Sends an SMS verification code to {@code phone}.
     */
    public void sendValidateCode(String countryCode, String phone, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(UserBusiness.API_SEND_SMS_CODE, "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Logs in with the code sent to {@code phone}; on success the user is saved.
     */
    public void loginWithValidateCode(String countryCode, String phone, String validateCode,
                                             final ResultListener<User> listener) {
        // The API version is written as a literal here; this class has no shared constant for it.
        ApiParams params = new ApiParams(UserBusiness.API_LOGIN_CODE, "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        params.putPostData("code", validateCode);
        asyncRequest(params, User.class, new ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User bizResult, String apiName) {
                // A failure is passed through unchanged, and nothing is saved.
                listener.onFailure(bizResponse, bizResult, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User bizResult, String apiName) {
                // The user is saved before the caller's listener runs, so code in that listener
                // already finds the saved user.
                SyteNoUserManager.getInstance().saveUser(bizResult);
                listener.onSuccess(bizResponse, bizResult, apiName);
            }
        });
    }
}
