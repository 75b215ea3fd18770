/*
 * Collects the account identifier for registration or password reset and hands it to
 * AccountInputPresenter, which drives country lookup and the next screen. onCreate reads the mode
 * from the launching intent, binds the country row, the account field and the next button to this
 * activity, and builds the presenter last, with this activity as both context and view, so the
 * view methods it can call already find their fields set. The next button is enabled only while
 * the trimmed account text is non-empty. Every activity result is passed straight on to the
 * presenter.
 */
package com.syteno.stencil.activity.login;

import android.app.Activity;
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
import com.syteno.stencil.view.login.IAccountInputView;

import unnamed.AccountInputPresenter;

/**
 * First step of registering or of resetting a forgotten password: the user picks the country and
 * enters the phone number or email address; the code and the password follow on
 * {@link AccountConfirmActivity}.
 */
public class AccountInputActivity extends BaseActivity implements IAccountInputView, View.OnClickListener,
        TextWatcher {

    /**
     * Intent extra key for MODE_REGISTER or MODE_RESET_PASSWORD; onCreate falls back to
     * MODE_REGISTER when the extra is missing.
     */
    public static final String EXTRA_MODE = "mode";
    /**
     * Registers a new account.
     */
    public static final int MODE_REGISTER = 0;
    /**
     * Sets a new password for a forgotten one.
     */
    public static final int MODE_RESET_PASSWORD = 1;

    private AccountInputPresenter mPresenter;
    private TextView mCountryName;
    private EditText mAccount;
    private Button mNext;
    private int mMode;

    /**
     * Any int is passed through unchecked: the title treats every value other than
     * MODE_RESET_PASSWORD as registration, but getMode returns the raw value.
     */
    public static void gotoAccountInput(Activity activity, int mode) {
        Intent intent = new Intent(activity, AccountInputActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMode = getIntent().getIntExtra(EXTRA_MODE, MODE_REGISTER);
        setContentView(R.layout.activity_account_input);
        setTitle(mMode == MODE_RESET_PASSWORD ? R.string.account_reset_title : R.string.account_register_title);
        setDisplayHomeAsUpEnabled();
        mCountryName = (TextView) findViewById(R.id.country_name);
        mAccount = (EditText) findViewById(R.id.account);
        mNext = (Button) findViewById(R.id.account_next);
        mCountryName.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mAccount.addTextChangedListener(this);
        // Starts disabled because the field is empty at this point; afterTextChanged turns it on
        // once trimmed text exists.
        mNext.setEnabled(false);
        mPresenter = new AccountInputPresenter(this, this);
    }

    @Override
    protected String getPageName() {
        return "AccountInputActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.country_name) {
            mPresenter.openCountryList();
        } else if (v.getId() == R.id.account_next) {
            // An address with @ is an email (0), anything else a mobile number (1).
            mPresenter.gotoAccountConfirm(getAccount().contains("@") ? 0 : 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, so the presenter must pick out the
        // requests it started.
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public int getMode() {
        return mMode;
    }

    /**
     * The presenter passes the country's name first, then its calling code.
     */
    @Override
    public void setCountryInfo(String countryName, String phoneCode) {
        mCountryName.setText(getString(R.string.login_country_format, countryName, phoneCode));
    }

    @Override
    public String getAccount() {
        return mAccount.getText().toString().trim();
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
        // Runs after each edit: typing only spaces leaves the button disabled, and clearing the
        // field disables it again.
        mNext.setEnabled(!TextUtils.isEmpty(getAccount()));
    }
}
