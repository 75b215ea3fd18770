/*
 * Phone-and-code login screen that leaves the work to LoginWithPhonePresenter and reacts to the
 * presenter's numbered results in modelResult. onCreate sets the layout, runs initTitle and
 * initView, and only then gets the presenter through getPresenter; subclasses override these three
 * hooks to change the title, the views or the presenter. The submit button is enabled only while
 * both the trimmed phone and the trimmed code are non-empty, and this is checked again on every
 * edit of either field. The send button is disabled when a code is requested and comes back
 * through enableGetValidateCode, while setCountdown only rewrites its label.
 */
package com.syteno.stencil.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.login.ILoginWithPhoneView;
import com.tuya.smart.android.mvp.bean.Result;

import unnamed.LoginWithPhonePresenter;

/**
 * Login with a phone number and an SMS verification code; subclasses reuse the screen for other
 * phone flows through the hooks below.
 */
public class LoginWithPhoneActivity extends BaseActivity implements ILoginWithPhoneView, View.OnClickListener,
        TextWatcher {

    protected TextView mCountryName;
    protected EditText mPhone;
    protected EditText mValidateCode;
    protected Button mGetValidateCode;
    protected Button mLoginSubmit;
    protected LoginWithPhonePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_phone);
        initTitle();
        // Runs before the presenter exists, so initView and its overrides must not use mPresenter.
        initView();
        // Called once per onCreate; a subclass returns its own presenter here and it replaces the
        // default one.
        mPresenter = getPresenter();
    }

    @Override
    protected String getPageName() {
        return "LoginWithPhoneActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    protected void initView() {
        mCountryName = (TextView) findViewById(R.id.country_name);
        mPhone = (EditText) findViewById(R.id.phone);
        mValidateCode = (EditText) findViewById(R.id.validate_code);
        mGetValidateCode = (Button) findViewById(R.id.get_validate_code);
        mLoginSubmit = (Button) findViewById(R.id.login_submit);
        mCountryName.setOnClickListener(this);
        mGetValidateCode.setOnClickListener(this);
        mPhone.addTextChangedListener(this);
        mValidateCode.addTextChangedListener(this);
        // Sets the submit button's first state; with both fields empty it starts disabled.
        checkValidateCode();
    }

    protected void initTitle() {
        setTitle(R.string.login_with_phone_title);
        // Opened from the password login it goes back there; as the first login screen it has
        // nothing to go back to.
        if (!isTaskRoot()) {
            setDisplayHomeAsUpEnabled();
        }
    }

    protected LoginWithPhonePresenter getPresenter() {
        return new LoginWithPhonePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.country_name) {
            mPresenter.selectCountry();
        } else if (v.getId() == R.id.get_validate_code && !mPresenter.isSending()) {
            disableGetValidateCode();
            mPresenter.sendValidateCode();
        }
    }

    /**
     * Bound to the login button.
     */
    public void login(View view) {
        // Submit stays disabled until a result arrives: case 16 checks it again against the
        // fields, while case 15 only hides the loading view.
        mLoginSubmit.setEnabled(false);
        showLoading();
        mPresenter.login();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, which must filter by request code itself.
        mPresenter.onCountryResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because mPresenter is only assigned at the end of onCreate.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void modelResult(int code, Result result) {
        switch (code) {
            case 12:
                showToast(R.string.login_code_sent);
                break;
            // A failed send gives the button back at once and restores its label, so the user can
            // request a code again.
            case 13:
                enableGetValidateCode();
                showToast(result.getError());
                break;
            case 15:
                // Logged in: the presenter opens home.
                hideLoading();
                break;
            // After a failed login, the submit button is checked against the current fields
            // instead of being enabled outright, so a field emptied meanwhile keeps it disabled.
            case 16:
                hideLoading();
                showToast(result.getError());
                checkValidateCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCountdown(int countdown) {
        // Changes only the label; the button's enabled state is left as it is.
        mGetValidateCode.setText(getString(R.string.login_resend_countdown, countdown));
    }

    @Override
    public void disableGetValidateCode() {
        mGetValidateCode.setEnabled(false);
    }

    @Override
    public void enableGetValidateCode() {
        mGetValidateCode.setEnabled(true);
        // Restoring the label here replaces any countdown text left by setCountdown.
        mGetValidateCode.setText(R.string.login_get_code);
    }

    @Override
    public String getPhone() {
        return mPhone.getText().toString().trim();
    }

    @Override
    public String getValidateCode() {
        return mValidateCode.getText().toString().trim();
    }

    /**
     * The presenter passes the country's name first, then its calling code.
     */
    @Override
    public void setCountry(String countryName, String countryCode) {
        mCountryName.setText(getString(R.string.login_country_format, countryName, countryCode));
    }

    @Override
    public void checkValidateCode() {
        // Both values are trimmed: a phone typed in full with a code of " " still gives a disabled
        // button.
        mLoginSubmit.setEnabled(!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getValidateCode()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // only the text after the change matters
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only the text after the change matters
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This one watcher is attached to both the phone and code fields, so an edit in either one
        // rechecks the pair.
        checkValidateCode();
    }
}
