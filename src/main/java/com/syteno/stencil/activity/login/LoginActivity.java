/*
 * Runs the login screen: a user name and password form, a country selector and a row of social
 * login buttons. initView binds the views before a LoginPresenter is built with this activity as
 * its view. The presenter then reports back through setCountry, initCountryForSocialLogin and
 * modelResult. Watching the text keeps submit enabled only while both fields hold text, and a
 * submit disables it until a failure result enables it again. The social login's result (request
 * 11) is handled here, and every other result goes to the presenter.
 */
package com.syteno.stencil.activity.login;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.activity.SocialActivity;
import com.syteno.stencil.R;
import com.tuya.smart.android.mvp.bean.Result;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.login.ILoginView;

import unnamed.ActivityStack;
import unnamed.HomeNavigator;
import unnamed.LoginManager;
import unnamed.LoginPresenter;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, ILoginView {
    private static final String TAG = "LoginActivity";
    private EditText mUserName;
    private EditText mPassword;
    private Button mLoginSubmit;
    private TextView mOptionForgetPassword;
    private TextView mOptionValidateCode;
    private LoginPresenter mLoginPresenter;
    /**
     * Equals 11 and is the only request code onActivityResult handles itself.
     */
    static final int REQUEST_SOCIAL_CODE = 0x0B;
    private View.OnClickListener mOnSocialBtClickListener;
    /**
     * Set on each submit to 1 for a name containing @ and to 0 otherwise, then passed to the
     * presenter with the credentials.
     */
    int loginType;
    private ImageButton mPasswordSwitch;
    /**
     * Starts false, so the password begins masked, and each tap on the switch flips it.
     */
    private boolean passwordOn;

    private TextView mCountryName;

    /**
     * Posted on mUserName 300 ms after onCreate and removed in onDestroy, so it cannot run once
     * the screen is gone.
     */
    private Runnable mImeRunnable;

    // Method bodies are provided through the fix helper; the SDK check never holds.
    static {
        fixHelper.fixfunc(new int[]{24019, 24020, 24021, 24022, 24023, 24024, 24025, 24026, 24027, 24028, 24029, 24030,
                24031, 24032, 24033, 24034, 24035, 24036, 24037, 24038});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public LoginActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 11 is handled here, and every other request code falls through to the
        // presenter.
        if (requestCode == REQUEST_SOCIAL_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The social login has saved the user.
                ActivityStack.finishAll();
                HomeNavigator.gotoHome(this);
            } else if (data != null && !TextUtils.isEmpty(data.getStringExtra(SocialActivity.EXTRA_ERROR))) {
                showToast(data.getStringExtra(SocialActivity.EXTRA_ERROR));
            }
        } else {
            mLoginPresenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs without initView having bound the field.
        if (mUserName != null) {
            mUserName.removeCallbacks(mImeRunnable);
        }
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initMenu();
        initView();
        // The presenter shows the country, which also picks the social logins offered.
        mLoginPresenter = new LoginPresenter(this, this);
        mImeRunnable = new LoginImeRunnable(this);
        // Scheduled on the user name field, so onDestroy removes the callback from the same view.
        mUserName.postDelayed(mImeRunnable, 300);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(mUserName.getText()) || TextUtils.isEmpty(mPassword.getText())) {
            disableLogin();
        } else {
            enableLogin();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after the change matters (afterTextChanged).
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the text after the change matters (afterTextChanged).
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_submit) {
            String name = mUserName.getText().toString().trim();
            // An address with @ logs in by email (1), anything else by phone (0).
            loginType = name.contains("@") ? 1 : 0;
            // Disabling first stops a second submit while the request runs, and a tag 16 result in
            // modelResult enables the button again.
            disableLogin();
            showLoading();
            mLoginPresenter.login(name, mPassword.getText().toString(), loginType);
        } else if (id == R.id.country_name) {
            mLoginPresenter.openCountryList();
        } else if (id == R.id.password_switch) {
            clickPasswordSwitch();
        } else if (id == R.id.forget_password) {
            AccountInputActivity.gotoAccountInput(this, AccountInputActivity.MODE_RESET_PASSWORD);
        } else if (id == R.id.validate_code_login) {
            startActivity(new Intent(this, LoginWithPhoneActivity.class));
        }
    }

    private void initMenu() {
        setTitle(R.string.login_title);
        setMenu(R.menu.menu_login, new LoginRegisterMenuListener(this));
    }

    private void initView() {
        mCountryName = (TextView) findViewById(R.id.country_name);
        mUserName = (EditText) findViewById(R.id.user_name);
        mPassword = (EditText) findViewById(R.id.password);
        mPasswordSwitch = (ImageButton) findViewById(R.id.password_switch);
        mLoginSubmit = (Button) findViewById(R.id.login_submit);
        mOptionForgetPassword = (TextView) findViewById(R.id.forget_password);
        mOptionValidateCode = (TextView) findViewById(R.id.validate_code_login);

        mCountryName.setOnClickListener(this);
        mPasswordSwitch.setOnClickListener(this);
        mLoginSubmit.setOnClickListener(this);
        mOptionForgetPassword.setOnClickListener(this);
        mOptionValidateCode.setOnClickListener(this);
        mUserName.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
        disableLogin();
        // With true, this only clears the container and sets the shared click listener. The
        // country-based buttons are added later by initCountryForSocialLogin, which needs that
        // listener already in place.
        initSocialLogin(true);
    }

    public void disableLogin() {
        mLoginSubmit.setEnabled(false);
    }

    public void enableLogin() {
        mLoginSubmit.setEnabled(true);
    }

    @Override
    public void setCountry(String c, String code) {
        mCountryName.setText(getString(R.string.login_country_format, c, code));
    }

    @Override
    public void modelResult(int tag, Result result) {
        // Hides the loading shown by onClick for every tag, including those the switch ignores.
        hideLoading();
        switch (tag) {
            case 15:
                // Logged in: the presenter opens home.
                break;
            // A failed login shows the error, if any, and enables submit again so the user can
            // retry.
            case 16:
                if (result != null && !TextUtils.isEmpty(result.getError())) {
                    showToast(result.getError());
                }
                enableLogin();
                break;
            default:
                break;
        }
    }

    protected void initSocialLogin(boolean hasDynamicOptionSetting) {
        // Must be set before any initSocialBtItem call, because each item takes this listener when
        // it is created.
        mOnSocialBtClickListener = new LoginSocialClickListener(this);
        ViewGroup container = (ViewGroup) findViewById(R.id.social_login_container);
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        container.removeAllViews();
        if (!hasDynamicOptionSetting) {
            // Without a setting that follows the country, every platform is offered.
            initSocialBtItem(LoginManager.TYPE_WECHAT, R.drawable.login_social_wechat, R.string.login_wechat, "");
            initSocialBtItem(LoginManager.TYPE_QQ, R.drawable.login_social_qq, R.string.login_qq, "");
            initSocialBtItem(LoginManager.TYPE_WEIBO, R.drawable.login_social_weibo, R.string.login_weibo, "");
            initSocialBtItem(LoginManager.TYPE_FACEBOOK, R.drawable.login_social_facebook, R.string.login_facebook, "");
            initSocialBtItem(LoginManager.TYPE_TWITTER, R.drawable.login_social_twitter, R.string.login_twitter, "");
            initSocialBtItem(LoginManager.TYPE_INSTAGRAM, R.drawable.login_social_instagram, R.string.login_instagram, "");
        }
    }

    /**
     * Inflates one social button and tags it with its platform type, so the single shared listener
     * can tell which platform was tapped.
     */
    private void initSocialBtItem(final int loginType, int iconResId, int textResId, String countrycode) {
        ViewGroup container = (ViewGroup) findViewById(R.id.social_login_container);
        // Inflating with attachToRoot false uses the container's layout params, and the explicit
        // addView then attaches the item.
        View item = LayoutInflater.from(this).inflate(R.layout.item_social_login, container, false);
        ((ImageView) item.findViewById(R.id.social_icon)).setImageResource(iconResId);
        ((TextView) item.findViewById(R.id.social_name)).setText(textResId);
        item.setTag(R.id.social_login_type, loginType);
        item.setOnClickListener(mOnSocialBtClickListener);
        container.addView(item);
    }

    private void clickPasswordSwitch() {
        passwordOn = !passwordOn;
        // passwordOn true shows the plain text, and false masks it again.
        mPassword.setTransformationMethod(passwordOn ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the password after the transformation changes.
        mPassword.setSelection(mPassword.getText().length());
        // The switch's selected state mirrors passwordOn, so its look can follow whether the
        // password is shown.
        mPasswordSwitch.setSelected(passwordOn);
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void initCountryForSocialLogin(String defaultCountryCode) {
        // The social logins offered follow the country: the Chinese services in China, the others
        // elsewhere.
        ViewGroup container = (ViewGroup) findViewById(R.id.social_login_container);
        container.removeAllViews();
        // For country code 86, WeChat, QQ and Weibo are offered. Any other code, or null, gives
        // Facebook, Twitter, Instagram and WeChat. The container is cleared first, so a country
        // change replaces the buttons rather than adding to them.
        if ("86".equals(defaultCountryCode)) {
            initSocialBtItem(LoginManager.TYPE_WECHAT, R.drawable.login_social_wechat, R.string.login_wechat, defaultCountryCode);
            initSocialBtItem(LoginManager.TYPE_QQ, R.drawable.login_social_qq, R.string.login_qq, defaultCountryCode);
            initSocialBtItem(LoginManager.TYPE_WEIBO, R.drawable.login_social_weibo, R.string.login_weibo, defaultCountryCode);
        } else {
            initSocialBtItem(LoginManager.TYPE_FACEBOOK, R.drawable.login_social_facebook, R.string.login_facebook, defaultCountryCode);
            initSocialBtItem(LoginManager.TYPE_TWITTER, R.drawable.login_social_twitter, R.string.login_twitter, defaultCountryCode);
            initSocialBtItem(LoginManager.TYPE_INSTAGRAM, R.drawable.login_social_instagram, R.string.login_instagram, defaultCountryCode);
            // WeChat is offered in both branches, as the last button outside code 86.
            initSocialBtItem(LoginManager.TYPE_WECHAT, R.drawable.login_social_wechat, R.string.login_wechat, defaultCountryCode);
        }
    }
}
