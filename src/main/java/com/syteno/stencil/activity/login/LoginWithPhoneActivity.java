package com.syteno.stencil.activity.login;

import android.os.Bundle;
import android.view.View;

import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.login.ILoginWithPhoneView;
import com.tuya.smart.android.mvp.bean.Result;

import unnamed.LoginWithPhonePresenter;

/**
 * Login with a phone number and an SMS verification code; subclasses reuse the screen for other
 * phone flows through the hooks below.
 */
public class LoginWithPhoneActivity extends BaseActivity implements ILoginWithPhoneView {

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();

    protected native void initView();

    protected native void initTitle();

    protected native LoginWithPhonePresenter getPresenter();

    /**
     * Bound to the login button.
     */
    public native void login(View view);

    @Override
    public native void modelResult(int code, Result result);

    @Override
    public native void setCountdown(int countdown);

    @Override
    public native void disableGetValidateCode();

    @Override
    public native void enableGetValidateCode();

    @Override
    public native String getPhone();

    @Override
    public native String getValidateCode();

    @Override
    public native void setCountry(String countryCode, String sName);

    @Override
    public native void checkValidateCode();

    @Override
    public native void showToast(String msg);

    @Override
    public native void finishActivity();
}
