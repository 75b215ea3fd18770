package unnamed;

import com.tuya.smart.android.network.Business;

/**
 * Cloud requests of the social login screen: login with an account or with a third-party token,
 * and binding a third-party platform.
 */
public class LoginModel extends Business {

    public LoginModel() {
    }
}
