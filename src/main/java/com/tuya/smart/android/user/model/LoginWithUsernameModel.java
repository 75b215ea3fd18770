/*
 * Drives login, registration, password reset, password check and email-code requests for a screen
 * model. Each public method first validates input locally, and an empty account or password is
 * reported to the caller's callback with no network call. Valid requests go to one shared
 * UserBusiness instance. UID and email flows, plus the password check, run in two steps: getToken
 * for the country code and account, then a listener in this package uses the token for the real
 * request through outer.mUserBusiness and finally calls the callback. Login and registration
 * listeners save the returned User in SyteNoUserManager, which checkEmailPassword later reads.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;

/**
 * 用户用户名登录
 */
public class LoginWithUsernameModel extends BaseLoginModel {

    /**
     * Error code given to callbacks when the account is empty or only whitespace;
     * checkEmailPassword also uses it when no user is stored.
     */
    private static final String WHAT_USERNAME_ERROR = "WHAT_USERNAME_ERROR";

    /**
     * Error code for an empty password; CheckPasswordFlagListener reports a wrong password under
     * the same literal text.
     */
    private static final String WHAT_PASSWORD_ERROR = "WHAT_PASSWORD_ERROR";

    /**
     * One instance serves every request of this model; listeners reach it as outer.mUserBusiness.
     * It is created in the constructor and shut down in onDestroy.
     */
    UserBusiness mUserBusiness;

    // 注册由 fixHelper 实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{30066, 30067, 30068, 30069, 30070, 30071, 30072, 30073, 30074, 30075, 30076, 30077,
                30078, 30079, 30080, 30081, 30082});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public LoginWithUsernameModel(Context context, SafeHandler handler) {
        super(context, handler);
        // Must be set before any public method runs, since every network path goes through it.
        mUserBusiness = new UserBusiness();
    }

    /**
     * UID登录
     *
     * @param passwd   密码
     * @param callback 回调
     */
    public void loginWithUid(String countryCode, String uid, String passwd, ILoginCallback callback) {
        // Runs only when both checks pass. UidLoginListener takes countryCode, passwd, uid in that
        // order, unlike the phone and email listeners, which take the account before the password.
        // Since all are Strings, swapping them would still compile.
        if (loginWithPasswordCheck(uid, passwd, callback)) {
            mUserBusiness.getToken(countryCode, uid, new UidLoginListener(this, callback, countryCode, passwd, uid));
        }
    }

    /**
     * 手机号码登录
     */
    public void loginWithPhone(String countryCode, String phone, String passwd, ILoginCallback callback) {
        if (loginWithPasswordCheck(phone, passwd, callback)) {
            // PhoneLoginListener takes the account before the password, so phone goes ahead of
            // passwd here.
            mUserBusiness.getToken(countryCode, phone, new PhoneLoginListener(this, callback, countryCode, phone, passwd));
        }
    }

    /**
     * 邮箱登录
     */
    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback) {
        if (loginWithPasswordCheck(email, passwd, callback)) {
            // EmailLoginListener then logs in with the token, and EmailLoginUserListener saves the
            // user.
            mUserBusiness.getToken(countryCode, email, new EmailLoginListener(this, callback, countryCode, email, passwd));
        }
    }

    /**
     * 登录
     *
     * @param username 输入的账号
     * @param passwd   密码
     * @param callback 回调
     */
    public void login(String countryCode, String username, String passwd, String code, ILoginCallback callback) {
        if (!TextUtils.isEmpty(code)) {
            // With a verification code the account is a phone that logs in by that code.
            Result result = checkUsername(username);
            // Only the account is checked on this path; passwd is ignored, so an empty password
            // does not block a code login.
            if (result.getErrorCode() != null) {
                callback.onError(result.getErrorCode(), result.getError());
                return;
            }
            mUserBusiness.loginWithValidateCode(countryCode, username, code, new Business.ResultListener<User>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, User bizResult, String apiName) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, User bizResult, String apiName) {
                    // Saved before onSuccess so the stored user is already current when the caller
                    // reacts.
                    SyteNoUserManager.getInstance().saveUser(bizResult);
                    callback.onSuccess(bizResult);
                }
            });
        } else if (username != null && username.contains("@")) {
            loginWithEmail(countryCode, username, passwd, callback);
        } else if (username != null && TextUtils.isDigitsOnly(username)) {
            loginWithPhone(countryCode, username, passwd, callback);
        } else {
            loginWithUid(countryCode, username, passwd, callback);
        }
    }

    /**
     * 获得邮箱验证码
     *
     * @param email    邮箱
     * @param callback 回调函数
     */
    public void getEmailValidateCode(String email, String countryCode, IValidateCallback callback) {
        // Only blankness is checked, not email format, so any non-blank string is sent.
        Result result = checkUsername(email);
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // ValidateCodeListener calls onSuccess only when the server's flag is TRUE.
        mUserBusiness.sendEmailCode(countryCode, email, new ValidateCodeListener(this, callback));
    }

    /**
     * 邮箱注册
     */
    public void registerAccountWithEmail(String countryCode, String email, String passwd, IRegisterCallback callback) {
        // The checks run in order and the first error wins: with both email and password empty,
        // only the account error is reported.
        Result result = checkUsername(email);
        if (result.getErrorCode() == null) {
            result = checkPassword(passwd);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Email registration needs a token first; RegisterEmailListener registers with it, and
        // RegisterEmailUserListener saves the new user.
        mUserBusiness.getToken(countryCode, email, new RegisterEmailListener(this, callback, countryCode, email, passwd));
    }

    /**
     * 检查邮箱密码
     */
    public void checkEmailPassword(String detecting, ICheckAccountCallback callback) {
        // The candidate password is checked only for emptiness before any network call.
        Result result = checkPassword(detecting);
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Account and country code come from the stored user, so this works only after a login or
        // registration has saved one.
        User user = SyteNoUserManager.getInstance().getUser();
        if (user == null) {
            callback.onError(WHAT_USERNAME_ERROR, context.getString(R.string.login_username_empty));
            return;
        }
        // CheckPasswordListener fetches the token for the stored account, and
        // CheckPasswordFlagListener maps the server's Boolean to success or a wrong-password
        // error.
        mUserBusiness.getToken(user.getCountryCode(), user.getUsername(), new CheckPasswordListener(this, callback, detecting));
    }

    /**
     * 手机号注册
     */
    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code,
                                         IRegisterCallback callback) {
        Result result = checkUsername(phone);
        if (result.getErrorCode() == null) {
            result = checkPassword(passwd);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Phone registration sends the code straight to registerWithPhone with no token step;
        // RegisterAccountUserListener saves the returned user.
        mUserBusiness.registerWithPhone(countryCode, phone, passwd, code, new RegisterAccountUserListener(this, callback));
    }

    /**
     * UID注册
     */
    public void registerAccountWithUid(String countryCode, String uid, String passwd, IRegisterCallback callback) {
        Result result = checkUsername(uid);
        if (result.getErrorCode() == null) {
            result = checkPassword(passwd);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // RegisterUidListener takes countryCode, passwd, uid in that order, matching this call.
        mUserBusiness.getToken(countryCode, uid, new RegisterUidListener(this, callback, countryCode, passwd, uid));
    }

    /**
     * 邮箱重置密码
     */
    public void resetEmailPassword(String countryCode, String email, String newPass, String code,
                                   IResetPasswordCallback callback) {
        Result result = checkUsername(email);
        if (result.getErrorCode() == null) {
            result = checkPassword(newPass);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Email and phone resets send the code in one request with no token step, and their
        // listeners report success without reading the returned Boolean.
        mUserBusiness.resetEmailPassword(countryCode, email, newPass, code, new ResetEmailPasswordListener(this, callback));
    }

    /**
     * 手机重置密码。
     */
    public void resetPhonePassword(String countryCode, String phoneNumber, String newPass, String code,
                                   IResetPasswordCallback callback) {
        Result result = checkUsername(phoneNumber);
        if (result.getErrorCode() == null) {
            result = checkPassword(newPass);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mUserBusiness.resetPhonePassword(countryCode, phoneNumber, newPass, code, new ResetPhonePasswordListener(this, callback));
    }

    /**
     * UID reset takes no code. It fetches a token, and ResetUidPasswordListener sends the new
     * password with that token.
     */
    public void resetUidPassword(String countryCode, String uid, String newPass, IResetPasswordCallback
            callback) {
        Result result = checkUsername(uid);
        if (result.getErrorCode() == null) {
            result = checkPassword(newPass);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mUserBusiness.getToken(countryCode, uid, new ResetUidPasswordListener(this, callback, countryCode, newPass, uid));
    }

    /**
     * Returns true only when the account is non-blank and the password non-empty. On false the
     * callback has already received the error, so callers simply stop.
     */
    private boolean loginWithPasswordCheck(String mobile, String passwd, ILoginCallback callback) {
        Result result = checkUsername(mobile);
        if (result.getErrorCode() == null) {
            result = checkPassword(passwd);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return false;
        }
        return true;
    }

    private Result checkUsername(String mobile) {
        // Whitespace-only accounts count as empty: "   " trims to "" and fails. The first isEmpty
        // runs before trim(), so a null account never reaches trim().
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mobile.trim())) {
            return new Result(WHAT_USERNAME_ERROR, context.getString(R.string.login_username_empty));
        }
        return new Result(mobile);
    }

    private Result checkPassword(String password) {
        // The password is not trimmed, so a password of only spaces passes this check.
        if (TextUtils.isEmpty(password)) {
            return new Result(WHAT_PASSWORD_ERROR, context.getString(R.string.login_password_empty));
        }
        return new Result(password);
    }

    @Override
    public void onDestroy() {
        // The model's own UserBusiness is shut down before BaseLoginModel runs its cleanup.
        mUserBusiness.onDestroy();
        super.onDestroy();
    }
}
