/*
 * Mode and platform come from extras, and default to register and phone. In change-password mode
 * the account and country code are replaced by the logged-in user's own. A code is requested as
 * the screen opens. Every SDK callback is funnelled into modelResult with one of the MSG_ codes,
 * which drives the countdown, the tip, the toasts and the outcome. Submit either registers (a
 * phone account sends the code with it, an email account has the code checked first) or resets the
 * password in both other modes. Success returns RESULT_OK: a registration clears the activity
 * stack and opens home, while the other modes just finish.
 */
package com.syteno.stencil.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.login.IAccountConfirmView;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.tuya.smart.android.user.model.LoginWithUsernameModel;

import unnamed.ActivityStack;
import unnamed.HomeNavigator;

/**
 * Second step of registering, resetting or changing a password: the user enters the verification
 * code sent to the account and the new password.
 */
public class AccountConfirmActivity extends BaseActivity implements IAccountConfirmView, View.OnClickListener,
        TextWatcher {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_COUNTRY_CODE = "countryCode";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_PLATFORM = "platform";

    /** Registers the account. */
    public static final int MODE_REGISTER = 0;
    /** Sets a new password for a forgotten one. */
    public static final int MODE_RESET_PASSWORD = 1;
    /** Changes the logged-in user's password. */
    public static final int MODE_CHANGE_PASSWORD = 2;

    /** The account is a mobile number. */
    public static final int PLATFORM_PHONE = 1;
    /** The account is an email address. */
    public static final int PLATFORM_EMAIL = 0;

    /**
     * The results passed to modelResult; each case of its switch handles one of these.
     */
    static final int MSG_CODE_SENT = 12;
    static final int MSG_CODE_FAILED = 13;
    static final int MSG_DONE = 15;
    static final int MSG_FAILED = 16;

    private static final int COUNTDOWN_SECONDS = 60;

    private String mAccount;
    private String mCountryCode;
    private int mMode;
    private int mPlatform;

    private TextView mValidateTip;
    private EditText mValidateCode;
    private EditText mPassword;
    private Button mGetValidateCode;
    private Button mSubmit;
    private CountDownTimer mCountDownTimer;

    private LoginWithUsernameModel mUsernameModel;
    private LoginWithPhoneModel mPhoneModel;
    private UserBusiness mUserBusiness;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mAccount = intent.getStringExtra(EXTRA_ACCOUNT);
        mCountryCode = intent.getStringExtra(EXTRA_COUNTRY_CODE);
        // A missing mode is treated as register and a missing platform as phone.
        mMode = intent.getIntExtra(EXTRA_MODE, MODE_REGISTER);
        mPlatform = intent.getIntExtra(EXTRA_PLATFORM, PLATFORM_PHONE);
        if (mMode == MODE_CHANGE_PASSWORD) {
            // The account shown may be masked: the code goes to the user's own number or address.
            User user = SyteNoUserManager.getInstance().getUser();
            if (user != null) {
                // If no user is cached, the values from the extras stay.
                mAccount = mPlatform == PLATFORM_PHONE ? user.getMobile() : user.getEmail();
                mCountryCode = user.getPhoneCode();
            }
        }

        setContentView(R.layout.activity_account_confirm);
        // Any mode other than register or reset gets the change-password title.
        setTitle(mMode == MODE_REGISTER ? R.string.account_register_title
                : mMode == MODE_RESET_PASSWORD ? R.string.account_reset_title : R.string.account_change_password_title);
        // The no-argument overload makes the back arrow call onBackPressed.
        setDisplayHomeAsUpEnabled();
        mValidateTip = (TextView) findViewById(R.id.validate_tip);
        mValidateCode = (EditText) findViewById(R.id.validate_code);
        mPassword = (EditText) findViewById(R.id.password);
        mGetValidateCode = (Button) findViewById(R.id.get_validate_code);
        mSubmit = (Button) findViewById(R.id.account_submit);
        mGetValidateCode.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mValidateCode.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
        // Run once while both fields are empty, so submit starts disabled.
        checkValidateCode();

        // The models must exist before sendValidateCode below uses them.
        mUsernameModel = new LoginWithUsernameModel(this, null);
        mPhoneModel = new LoginWithPhoneModel(this, null);
        mUserBusiness = new UserBusiness();
        // The code is sent as the screen opens; the button sends it again after the countdown.
        sendValidateCode();
    }

    @Override
    protected String getPageName() {
        return "AccountConfirmActivity";
    }

    @Override
    public boolean needLogin() {
        // Register and reset can be used without a user; only change-password requires one.
        return mMode == MODE_CHANGE_PASSWORD;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating the button after the screen
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mUsernameModel.onDestroy();
        mPhoneModel.onDestroy();
        mUserBusiness.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_validate_code) {
            sendValidateCode();
        } else if (v.getId() == R.id.account_submit) {
            submit();
        }
    }

    private void sendValidateCode() {
        // The button stays disabled through the request and the countdown. It is enabled again by
        // the timer's onFinish, or at once if the send fails.
        disableGetValidateCode();
        IValidateCallback callback = new IValidateCallback() {
            @Override
            public void onSuccess() {
                modelResult(MSG_CODE_SENT, null);
            }

            @Override
            public void onError(String code, String error) {
                modelResult(MSG_CODE_FAILED, new Result(code, error));
            }
        };
        if (getPlatform() == PLATFORM_PHONE) {
            mPhoneModel.getValidateCode(mCountryCode, mAccount, callback);
        } else {
            // The email call takes the account before the country code, the reverse of the phone
            // call.
            mUsernameModel.getEmailValidateCode(mAccount, mCountryCode, callback);
        }
    }

    private void submit() {
        // Stays disabled until a failure re-runs checkValidateCode; on success the screen closes.
        mSubmit.setEnabled(false);
        showLoading();
        final String code = getValidateCode();
        final String password = getPassword();
        if (getMode() == MODE_REGISTER) {
            final IRegisterCallback registered = new IRegisterCallback() {
                @Override
                public void onSuccess(User user) {
                    modelResult(MSG_DONE, new Result(user));
                }

                @Override
                public void onError(String errorCode, String error) {
                    modelResult(MSG_FAILED, new Result(errorCode, error));
                }
            };
            if (getPlatform() == PLATFORM_PHONE) {
                mUsernameModel.registerAccountWithPhone(mCountryCode, mAccount, password, code, registered);
            } else {
                // An email registration carries no code: the code is checked first.
                mUserBusiness.checkValidateCode(mCountryCode, mAccount, code, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        // A failed check reuses the registration callback, so it arrives as
                        // MSG_FAILED like any other registration error.
                        registered.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        mUsernameModel.registerAccountWithEmail(mCountryCode, mAccount, password, registered);
                    }
                });
            }
        } else {
            // Reset and change-password share this path; they differ only in how onCreate chose
            // the account.
            IResetPasswordCallback reset = new IResetPasswordCallback() {
                @Override
                public void onSuccess() {
                    modelResult(MSG_DONE, null);
                }

                @Override
                public void onError(String errorCode, String error) {
                    modelResult(MSG_FAILED, new Result(errorCode, error));
                }
            };
            if (getPlatform() == PLATFORM_PHONE) {
                mUsernameModel.resetPhonePassword(mCountryCode, mAccount, password, code, reset);
            } else {
                mUsernameModel.resetEmailPassword(mCountryCode, mAccount, password, code, reset);
            }
        }
    }

    private void startCountdown() {
        // Cancelling first means a repeated send never leaves two timers writing the button label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds the remaining time down, for example 42500 ms shows 42.
                // Once the time runs out, onFinish restores the label.
                setCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                enableGetValidateCode();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void setCountdown(int countdown) {
        mGetValidateCode.setText(getString(R.string.login_resend_countdown, countdown));
    }

    @Override
    public void disableGetValidateCode() {
        mGetValidateCode.setEnabled(false);
    }

    @Override
    public void enableGetValidateCode() {
        mGetValidateCode.setEnabled(true);
        mGetValidateCode.setText(R.string.login_get_code);
    }

    @Override
    public void setValidateTip(Spanned info) {
        mValidateTip.setText(info);
    }

    @Override
    public int getPlatform() {
        return mPlatform;
    }

    @Override
    public int getMode() {
        return mMode;
    }

    @Override
    public String getValidateCode() {
        // The code is trimmed, while the password is taken exactly as typed, so spaces in it
        // count.
        return mValidateCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mPassword.getText().toString();
    }

    @Override
    public void checkValidateCode() {
        // Submit is enabled only when both the trimmed code and the raw password are non-empty.
        mSubmit.setEnabled(!TextUtils.isEmpty(getValidateCode()) && !TextUtils.isEmpty(getPassword()));
    }

    @Override
    public void modelResult(int code, Result result) {
        switch (code) {
            case MSG_CODE_SENT:
                startCountdown();
                // A phone account is shown with its country code, for example country code 1 and
                // account 5550100 gives "+1 5550100"; an email is shown as is.
                String account = getPlatform() == PLATFORM_PHONE ? "+" + mCountryCode + " " + mAccount : mAccount;
                setValidateTip(Html.fromHtml(getString(R.string.account_code_sent_tip,
                        "<b>" + TextUtils.htmlEncode(account) + "</b>")));
                break;
            case MSG_CODE_FAILED:
                // A failed send enables the button again at once, with no countdown.
                enableGetValidateCode();
                showToast(result.getError());
                break;
            case MSG_DONE:
                hideLoading();
                // setResult comes before finish, so the caller receives RESULT_OK on both paths.
                setResult(RESULT_OK);
                if (getMode() == MODE_REGISTER) {
                    // The new account is logged in.
                    ActivityStack.finishAll();
                    HomeNavigator.gotoHome(this);
                } else {
                    showToast(R.string.account_password_reset_done);
                    finish();
                }
                break;
            case MSG_FAILED:
                hideLoading();
                showToast(result.getError());
                // Enables submit again if the fields still hold text, undoing the disable made in
                // submit.
                checkValidateCode();
                break;
            default:
                break;
        }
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
        // Every edit to either field re-evaluates the submit button.
        checkValidateCode();
    }
}
