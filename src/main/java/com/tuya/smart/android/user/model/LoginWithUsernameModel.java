package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.business.UserBusiness;

/**
 * 用户用户名登录
 */
public class LoginWithUsernameModel extends BaseLoginModel {

    /**
     * Private and final, so only this class's own methods can read it; WHAT_PASSWORD_ERROR below
     * is the same.
     */
    private static final String WHAT_USERNAME_ERROR = "WHAT_USERNAME_ERROR";

    private static final String WHAT_PASSWORD_ERROR = "WHAT_PASSWORD_ERROR";

    private UserBusiness mUserBusiness;

    // 注册由 fixHelper 实现的 native 方法
    static {
        // Runs once at class initialisation, so it completes before the constructor or any method
        // below can be invoked.
        fixHelper.fixfunc(new int[]{30066, 30067, 30068, 30069, 30070, 30071, 30072, 30073, 30074, 30075, 30076, 30077,
                30078, 30079, 30080, 30081, 30082});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public LoginWithUsernameModel(Context context, SafeHandler handler) {
        super(context, handler);
        // Set after super returns, so it is still null while the base constructor runs; each model
        // owns its own UserBusiness.
        mUserBusiness = new UserBusiness();
    }

    /**
     * UID登录
     *
     * @param passwd   密码
     * @param callback 回调
     */
    public native void loginWithUid(String countryCode, String uid, String passwd, ILoginCallback callback);

    /**
     * 手机号码登录
     */
    public native void loginWithPhone(String countryCode, String phone, String passwd, ILoginCallback callback);

    /**
     * 邮箱登录
     */
    public native void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback);

    /**
     * 登录
     *
     * @param username 输入的账号
     * @param passwd   密码
     * @param callback 回调
     */
    public native void login(String countryCode, String username, String passwd, String code, ILoginCallback callback);

    /**
     * 获得邮箱验证码
     *
     * @param email    邮箱
     * @param callback 回调函数
     */
    public native void getEmailValidateCode(String email, String countryCode, IValidateCallback callback);

    /**
     * 邮箱注册
     */
    public native void registerAccountWithEmail(String countryCode, String email, String passwd, IRegisterCallback callback);

    /**
     * 检查邮箱密码
     */
    public native void checkEmailPassword(String detecting, ICheckAccountCallback callback);

    /**
     * 手机号注册
     */
    public native void registerAccountWithPhone(String countryCode, String phone, String passwd, String code,
                                         IRegisterCallback callback);

    /**
     * UID注册
     */
    public native void registerAccountWithUid(String countryCode, String uid, String passwd, IRegisterCallback callback);

    /**
     * 邮箱重置密码
     */
    public native void resetEmailPassword(String countryCode, String email, String newPass, String code,
                                   IResetPasswordCallback callback);

    /**
     * 手机重置密码。
     */
    public native void resetPhonePassword(String countryCode, String phoneNumber, String newPass, String code,
                                   IResetPasswordCallback callback);

    /**
     * Unlike the phone and email resets, this takes no verification code; note that uid comes
     * before newPass.
     */
    public native void resetUidPassword(String countryCode, String uid, String newPass, IResetPasswordCallback
            callback);

    /**
     * Private, as are checkUsername and checkPassword, so only this class's own methods can call
     * them.
     */
    private native boolean loginWithPasswordCheck(String mobile, String passwd, ILoginCallback callback);

    private native Result checkUsername(String mobile);

    private native Result checkPassword(String password);

    /**
     * The listeners below hold this model in outer, so it stays reachable while any of them is
     * still referenced.
     */
    @Override
    public native void onDestroy();
}
