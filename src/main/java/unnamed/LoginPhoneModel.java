package unnamed;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.User;

/**
 * Cloud requests of the SMS login: sending the verification code and logging in with it.
 */
public class LoginPhoneModel extends Business {

    public LoginPhoneModel() {
    }

    /**
     * Sends an SMS verification code to {@code phone}.
     */
    public native void sendValidateCode(String countryCode, String phone, ResultListener<Boolean> listener);

    /**
     * Logs in with the code sent to {@code phone}; on success the user is saved.
     */
    public native void loginWithValidateCode(String countryCode, String phone, String validateCode,
                                             ResultListener<User> listener);
}
