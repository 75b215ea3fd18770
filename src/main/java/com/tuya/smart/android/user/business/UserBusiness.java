/*
 * Builds one ApiParams per cloud call from an API_* action and the shared VERSION, then fills its
 * post data. It hands the params to the inherited asyncRequest together with the class the reply
 * is parsed into: User for logins and registrations, TokenBean for tokens and Boolean for
 * everything else. Password logins and the password check take two steps. The caller first runs
 * getToken, then passes the returned token into the second call, which signs the password with it.
 * Calls that act on the signed-in account set setSessionRequire(true); the calls that create or
 * recover an account do not.
 */
package com.tuya.smart.android.user.business;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.TokenBean;
import com.tuya.smart.android.user.bean.User;

/**
 * Cloud requests of the user account: tokens, logins, registrations, verification codes and
 * password resets.
 * <p>
 * A password never travels as typed: registrations and resets send its digest, logins send the
 * digest combined with a one-time token asked for just before ({@link #getToken}).
 */
public class UserBusiness extends Business {

    /**
     * Action names sent with the requests. Each request method uses one of them, and the mobile,
     * email and uid logins share the private login helper.
     */
    public static final String API_TOKEN = "user.token.get";
    public static final String API_LOGIN_MOBILE = "user.login.mobile";
    public static final String API_LOGIN_EMAIL = "user.login.email";
    public static final String API_LOGIN_UID = "user.login.uid";
    public static final String API_LOGIN_CODE = "user.login.code";
    public static final String API_LOGIN_OAUTH = "user.login.oauth";
    public static final String API_SEND_SMS_CODE = "user.code.sms";
    public static final String API_SEND_EMAIL_CODE = "user.code.email";
    public static final String API_CHECK_CODE = "user.code.check";
    public static final String API_REGISTER_MOBILE = "user.register.mobile";
    public static final String API_REGISTER_EMAIL = "user.register.email";
    public static final String API_REGISTER_UID = "user.register.uid";
    public static final String API_RESET_MOBILE = "user.password.reset.mobile";
    public static final String API_RESET_EMAIL = "user.password.reset.email";
    public static final String API_RESET_UID = "user.password.reset.uid";
    public static final String API_CHECK_PASSWORD = "user.password.check";
    public static final String API_SEND_BIND_CODE = "user.mobile.code";
    public static final String API_BIND_MOBILE = "user.mobile.bind";
    public static final String API_BIND_PLATFORM = "user.platform.bind";
    public static final String API_RENAME = "user.nickname.update";
    public static final String API_LOGOUT = "user.logout";

    /**
     * One version string goes out with every action in this class.
     */
    private static final String VERSION = "1.0";

    public UserBusiness() {
    }

    /**
     * Digest of a password as the cloud keeps it.
     */
    public static String digestPassword(String password) {
        // Gives md5AsBase64 of the raw password, so a given password always produces the same
        // string. Registrations and resets send this form.
        return MD5Util.md5AsBase64(password);
    }

    /**
     * What a login sends for a password: its digest bound to the one-time token.
     */
    public static String signPassword(String password, String token) {
        // Digests the password first, appends the token to that digest string, then digests again.
        // For password p and token t the result is md5AsBase64(md5AsBase64(p) + t), so the same
        // password gives a different value for each token.
        return MD5Util.md5AsBase64(digestPassword(password) + token);
    }

    /**
     * First step of the two-step requests: a one-time token for {@code username}.
     */
    public void getToken(String countryCode, String username, ResultListener<TokenBean> listener) {
        // Sends the key username rather than a key tied to the login kind, so one token request
        // serves phone, email and uid logins alike.
        ApiParams params = new ApiParams(API_TOKEN, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("username", username);
        asyncRequest(params, TokenBean.class, listener);
    }

    public void loginWithPhone(String countryCode, String phone, String passwd, String token,
                               ResultListener<User> listener) {
        // The three password logins differ only in the action and in the post key that carries the
        // account name.
        login(API_LOGIN_MOBILE, "mobile", countryCode, phone, passwd, token, listener);
    }

    public void loginWithEmail(String countryCode, String email, String passwd, String token,
                               ResultListener<User> listener) {
        login(API_LOGIN_EMAIL, "email", countryCode, email, passwd, token, listener);
    }

    public void loginWithUid(String countryCode, String uid, String passwd, String token,
                             ResultListener<User> listener) {
        login(API_LOGIN_UID, "uid", countryCode, uid, passwd, token, listener);
    }

    private void login(String api, String nameKey, String countryCode, String username, String passwd,
                       String token, ResultListener<User> listener) {
        // The token goes out twice: once inside the signed password and once on its own. The
        // request therefore carries both the signed value and the token it was signed with.
        ApiParams params = new ApiParams(api, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData(nameKey, username);
        params.putPostData("passwd", signPassword(passwd, token));
        params.putPostData("token", token);
        // Logins carry no setSessionRequire, unlike the account calls further down.
        asyncRequest(params, User.class, listener);
    }

    /**
     * Logs in with the verification code sent to the phone.
     */
    public void loginWithValidateCode(String countryCode, String phone, String code, ResultListener<User> listener) {
        // The code is sent as typed, with no digest or token, unlike the password logins.
        ApiParams params = new ApiParams(API_LOGIN_CODE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        params.putPostData("code", code);
        asyncRequest(params, User.class, listener);
    }

    /**
     * Logs in with the token a third-party sign-in ({@code platform}) handed back.
     */
    public void loginWithOAuth(String countryCode, String platform, String accessToken,
                               ResultListener<User> listener) {
        // No password or token is sent here; the platform's accessToken is the only credential.
        ApiParams params = new ApiParams(API_LOGIN_OAUTH, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("platform", platform);
        params.putPostData("accessToken", accessToken);
        asyncRequest(params, User.class, listener);
    }

    /**
     * Links a third-party account to the logged-in user.
     */
    public void bindPlatform(String platform, String accessToken, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_BIND_PLATFORM, VERSION);
        params.putPostData("platform", platform);
        params.putPostData("accessToken", accessToken);
        // Requires a session because it attaches the platform to the account already signed in.
        // loginWithOAuth sends the same two fields without a session in order to sign in.
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void sendSmsCode(String countryCode, String phone, ResultListener<Boolean> listener) {
        // No session flag, because registerWithPhone and resetPhonePassword use this code before
        // anyone is logged in.
        ApiParams params = new ApiParams(API_SEND_SMS_CODE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        asyncRequest(params, Boolean.class, listener);
    }

    public void sendEmailCode(String countryCode, String email, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_SEND_EMAIL_CODE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("email", email);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Checks the code sent to {@code username} (phone or email) without using it up.
     */
    public void checkValidateCode(String countryCode, String username, String code, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_CHECK_CODE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("username", username);
        params.putPostData("code", code);
        asyncRequest(params, Boolean.class, listener);
    }

    public void registerWithPhone(String countryCode, String phone, String passwd, String code,
                                  ResultListener<User> listener) {
        // Sends the plain digest with no token step; the SMS code goes along as typed.
        ApiParams params = new ApiParams(API_REGISTER_MOBILE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        params.putPostData("passwd", digestPassword(passwd));
        params.putPostData("code", code);
        asyncRequest(params, User.class, listener);
    }

    /**
     * Registers an email whose code was checked before ({@link #checkValidateCode}).
     */
    public void registerWithEmail(String countryCode, String email, String passwd, String token,
                                  ResultListener<User> listener) {
        // Same post data as registerWithPhone except for the email key and a token in place of the
        // code.
        ApiParams params = new ApiParams(API_REGISTER_EMAIL, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("email", email);
        params.putPostData("passwd", digestPassword(passwd));
        params.putPostData("token", token);
        asyncRequest(params, User.class, listener);
    }

    public void registerWithUid(String countryCode, String uid, String passwd, String token,
                                ResultListener<User> listener) {
        // Carries a token like registerWithEmail, yet the password is the plain digest and is not
        // signed with that token.
        ApiParams params = new ApiParams(API_REGISTER_UID, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("uid", uid);
        params.putPostData("passwd", digestPassword(passwd));
        params.putPostData("token", token);
        asyncRequest(params, User.class, listener);
    }

    public void resetPhonePassword(String countryCode, String phone, String newPasswd, String code,
                                   ResultListener<Boolean> listener) {
        // No session flag, unlike resetUidPassword; the new password goes as its digest under
        // newPasswd.
        ApiParams params = new ApiParams(API_RESET_MOBILE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        params.putPostData("newPasswd", digestPassword(newPasswd));
        params.putPostData("code", code);
        asyncRequest(params, Boolean.class, listener);
    }

    public void resetEmailPassword(String countryCode, String email, String newPasswd, String code,
                                   ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_RESET_EMAIL, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("email", email);
        params.putPostData("newPasswd", digestPassword(newPasswd));
        params.putPostData("code", code);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Sets a new password of the logged-in uid account.
     */
    public void resetUidPassword(String countryCode, String uid, String newPasswd, String token,
                                 ResultListener<Boolean> listener) {
        // The only reset that requires a session, and it pairs the digest with a token rather than
        // a code.
        ApiParams params = new ApiParams(API_RESET_UID, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("uid", uid);
        params.putPostData("newPasswd", digestPassword(newPasswd));
        params.putPostData("token", token);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Whether {@code password} is the logged-in user's password.
     */
    public void checkPassword(String password, String token, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_CHECK_PASSWORD, VERSION);
        // Signed exactly as a login is, with the token from getToken. It also requires a session
        // because it checks the signed-in user.
        params.putPostData("passwd", signPassword(password, token));
        params.putPostData("token", token);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void sendBindVerifyCode(String countryCode, String phone, ResultListener<Boolean> listener) {
        // Requires a session because the code is for attaching a phone to the signed-in account.
        // bindMobile then sends that code back with the same countryCode and phone.
        ApiParams params = new ApiParams(API_SEND_BIND_CODE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void bindMobile(String countryCode, String phone, String code, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_BIND_MOBILE, VERSION);
        params.putPostData("countryCode", countryCode);
        params.putPostData("mobile", phone);
        params.putPostData("code", code);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void reNickName(String nickName, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_RENAME, VERSION);
        // Only the new nickname is sent, with a session required; no uid goes in the post data.
        params.putPostData("nickName", nickName);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Ends the session in the cloud.
     */
    public void logout(ResultListener<Boolean> listener) {
        // No post data at all; the request rests entirely on the session.
        ApiParams params = new ApiParams(API_LOGOUT, VERSION);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }
}
