package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.business.UserBusiness;

/**
 * The callback-taking methods report through that callback; checkPhone and checkCode instead
 * return a Result directly.
 */
public class LoginWithPhoneModel extends BaseLoginModel implements ILoginWithPhoneModel {
    /**
     * Error tags are plain strings, so code matching on them depends on these exact values.
     */
    public final static String WHAT_PHONENUMBER_ERROR = "WHAT_PHONENUMBER_ERROR";
    public final static String WHAT_CODE_ERROR = "WHAT_CODE_ERROR";

    static {
        // Runs once when the class is first initialized, which always happens before the
        // constructor and every native method below.
        fixHelper.fixfunc(new int[]{6520, 6521, 6522, 6523, 6524, 6525, 6526, 6527, 6528, 6529});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Context and handler go to BaseLoginModel unchanged; this class declares no instance fields
     * of its own.
     */
    public LoginWithPhoneModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * check countrycode and phonenumber
     *
     * @param countryCode  foregin Code
     * @param phoneNumber phone number
     * @return result true if match or not
     */
    public Result checkPhone(String countryCode, String phoneNumber) {
        if (TextUtils.isEmpty(countryCode)) {
            return new Result(WHAT_PHONENUMBER_ERROR, context.getString(R.string.login_country_empty));
        }
        if (TextUtils.isEmpty(phoneNumber) || !TextUtils.isDigitsOnly(phoneNumber)) {
            return new Result(WHAT_PHONENUMBER_ERROR, context.getString(R.string.login_phone_wrong));
        }
        return new Result(phoneNumber);
    }

    /**
     * get Validation Code for phoneNumber
     *  @param countryCode foregin Code
     * @param phoneNumber phoneNumber
     * @param callback result callback
     */
    @Override
    public void getValidateCode(String countryCode, String phoneNumber, final IValidateCallback callback) {
        Result result = checkPhone(countryCode, phoneNumber);
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        new UserBusiness().sendSmsCode(countryCode, phoneNumber, new SmsCodeListener(this, callback));
    }

    /**
     * check validateCode
     *
     * @param validateCode  Code
     * @return result true if match or not
     */
    public Result checkCode(String validateCode) {
        if (TextUtils.isEmpty(validateCode) || TextUtils.isEmpty(validateCode.trim())) {
            return new Result(WHAT_CODE_ERROR, context.getString(R.string.login_code_empty));
        }
        return new Result(validateCode);
    }

    /**
     * check the verification code for a phone number
     *
     * @param countryCode foregin code
     * @param phoneNumber phone number
     * @param vC verification code
     * @param callback result callback
     */
    @Override
    public void checPhonekCode(final String countryCode, final String phoneNumber, final String vC, final ICheckAccountCallback callback) {
        Result result = checkPhone(countryCode, phoneNumber);
        if (result.getErrorCode() == null) {
            result = checkCode(vC);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        new UserBusiness().checkValidateCode(countryCode, phoneNumber, vC, new PhoneCodeCheckListener(this, callback));
    }


    /**
     * login with verification code we got
     * @param countryCode foregin code
     * @param phoneNumber phone number
     * @param verifyCode verification code
     */
    @Override
    public void login(final String countryCode, final String phoneNumber, final String verifyCode, final ILoginCallback callback) {
        Result result = checkPhone(countryCode, phoneNumber);
        if (result.getErrorCode() == null) {
            result = checkCode(verifyCode);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        new UserBusiness().loginWithValidateCode(countryCode, phoneNumber, verifyCode, new PhoneCodeLoginListener(this, callback));
    }

    /**
     * 修改绑定手机
     *
     * @param countryCode foregin code
     * @param phoneNumber phone number
     * @param verifyCode  verify Code
     * @param callback result callback
     */
    public void bindMobile(String countryCode, String phoneNumber, String verifyCode, final IControlCallback callback) {
        Result result = checkPhone(countryCode, phoneNumber);
        if (result.getErrorCode() == null) {
            result = checkCode(verifyCode);
        }
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        new UserBusiness().bindMobile(countryCode, phoneNumber, verifyCode, new BindMobileListener(this, callback));
    }

    /**
     * send a verification code for binding a phone number
     *
     * @param countryCode foregin code
     * @param phoneNumber phone number
     * @param callback result callback
     */
    public void sendBindVerifyCode(String countryCode, String phoneNumber, final IControlCallback callback) {
        Result result = checkPhone(countryCode, phoneNumber);
        if (result.getErrorCode() != null) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        new UserBusiness().sendBindVerifyCode(countryCode, phoneNumber, new BindVerifyCodeListener(this, callback));
    }

    /**
     * 修改nickName
     *
     * @param nickName nickName
     * @param callback result callback
     */
    public void reNickName(final String nickName, final IReNickNameCallback callback) {
        new UserBusiness().reNickName(nickName, new ReNickNameListener(this, callback, nickName));
    }

    /**
     * Replaces BaseLoginModel's onDestroy; the context and handler given to the constructor are
     * held by the base class.
     */
    @Override
    public void onDestroy() {
        // Results that arrive later are dropped by the listeners, which ask isDestory().
        super.onDestroy();
    }
}
