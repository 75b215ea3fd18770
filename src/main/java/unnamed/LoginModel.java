/*
 * Sends the cloud requests of the social login screen through Business.asyncRequest. Each method
 * builds an ApiParams for one API at VERSION, puts the post fields in, and hands the typed result
 * to a ResultListener. Account login takes two requests in a row: it first fetches a one-time
 * token, and only the success callback of that request sends the login itself.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.TokenBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;

/**
 * Cloud requests of the social login screen: login with an account or with a third-party token,
 * and binding a third-party platform.
 */
public class LoginModel extends Business {

    /**
     * Every request of this class is sent with this API version.
     */
    private static final String VERSION = "1.0";

    public LoginModel() {
    }

    /**
     * Logs in with the token a third-party sign-in handed back.
     */
    public void loginWithOAuth(String countryCode, String platform, String accessToken, ResultListener<User> listener) {
        // The User result goes straight to the caller's listener, with no further step in between.
        ApiParams params = new ApiParams(UserBusiness.API_LOGIN_OAUTH, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("platform", platform);
        params.putPostData("accessToken", accessToken);
        asyncRequest(params, User.class, listener);
    }

    /**
     * Links the third-party account of {@code accessToken} to the logged-in user.
     */
    public void bindPlatform(String platform, String accessToken, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(UserBusiness.API_BIND_PLATFORM, VERSION);
        params.putPostData("platform", platform);
        params.putPostData("accessToken", accessToken);
        // Binding changes the account of a user who is already signed in, so the request is marked
        // as needing the current session.
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Logs in with an account (email, phone or uid) and its password: a one-time token first,
     * then the password bound to it.
     */
    public void loginWithAccount(final String countryCode, final String account, final String password,
                                 final ResultListener<User> listener) {
        ApiParams tokenParams = new ApiParams(UserBusiness.API_TOKEN, VERSION);
        tokenParams.putPostData("countryCode", countryCode);
        tokenParams.putPostData("username", account);
        // The token request must finish before the login can be built, because the signed password
        // depends on the token it returns.
        asyncRequest(tokenParams, TokenBean.class, new ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean bizResult, String apiName) {
                // The failure is passed on with null because the caller's listener is typed for
                // User and cannot take the TokenBean.
                listener.onFailure(bizResponse, null, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean bizResult, String apiName) {
                String api;
                String nameKey;
                if (account.contains("@")) {
                    api = UserBusiness.API_LOGIN_EMAIL;
                    nameKey = "email";
                } else if (TextUtils.isDigitsOnly(account)) {
                    api = UserBusiness.API_LOGIN_MOBILE;
                    nameKey = "mobile";
                } else {
                    api = UserBusiness.API_LOGIN_UID;
                    nameKey = "uid";
                }
                ApiParams params = new ApiParams(api, VERSION);
                params.putPostData("countryCode", countryCode);
                params.putPostData(nameKey, account);
                // Only the password signed with the token goes out. The token is sent beside it so
                // the server can pair the two.
                params.putPostData("passwd", UserBusiness.signPassword(password, bizResult.getToken()));
                params.putPostData("token", bizResult.getToken());
                asyncRequest(params, User.class, listener);
            }
        });
    }
}
