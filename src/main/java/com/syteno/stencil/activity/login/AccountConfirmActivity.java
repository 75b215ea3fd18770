package com.syteno.stencil.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;

import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.login.IAccountConfirmView;
import com.tuya.smart.android.mvp.bean.Result;

/**
 * Second step of registering, resetting or changing a password: the user enters the verification
 * code sent to the account and the new password.
 */
public class AccountConfirmActivity extends BaseActivity implements IAccountConfirmView {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_COUNTRY_CODE = "countryCode";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_PLATFORM = "platform";

    /**
     * Opens the screen for {@code account}; the result comes back to {@code activity} with
     * {@code requestCode}.
     *
     * @param mode     what is confirmed (0 and 1 from the account input screen, 2 to change the
     *                 password)
     * @param platform 1 for a mobile number, 0 for an email address
     */
    public static void gotoAccountConfirmActivityForResult(Activity activity, String account, String countryCode,
                                                           int mode, int platform, int requestCode) {
        Intent intent = new Intent(activity, AccountConfirmActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_PLATFORM, platform);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();

    @Override
    public native void setCountdown(int countdown);

    @Override
    public native void disableGetValidateCode();

    @Override
    public native void enableGetValidateCode();

    @Override
    public native void setValidateTip(Spanned info);

    @Override
    public native int getPlatform();

    @Override
    public native int getMode();

    @Override
    public native String getValidateCode();

    @Override
    public native String getPassword();

    @Override
    public native void checkValidateCode();

    @Override
    public native void modelResult(int code, Result result);
}
