package com.syteno.stencil.activity.login;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.Result;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.login.ILoginView;

import unnamed.LoginPresenter;

/**
 * Acts as its own text watcher and click listener, so field edits and taps on registered views
 * reach the native handlers below.
 */
public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, ILoginView {
    private static final String TAG = "LoginActivity";
    private EditText mUserName;
    private EditText mPassword;
    private Button mLoginSubmit;
    private TextView mOptionForgetPassword;
    private TextView mOptionValidateCode;
    private LoginPresenter mLoginPresenter;
    private static final int REQUEST_SOCIAL_CODE = 0x0B;
    private View.OnClickListener mOnSocialBtClickListener;
    private int loginType;
    private ImageButton mPasswordSwitch;
    private boolean passwordOn;

    private TextView mCountryName;

    private Runnable mImeRunnable;

    // Method bodies are provided through the fix helper; the SDK check never holds.
    static {
        // A static block runs when the class is initialized, before any of its methods can be
        // called, so every native method below depends on this registration.
        fixHelper.fixfunc(new int[]{24019, 24020, 24021, 24022, 24023, 24024, 24025, 24026, 24027, 24028, 24029, 24030,
                24031, 24032, 24033, 24034, 24035, 24036, 24037, 24038});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Fields keep Java defaults (null, 0, false) until a native method assigns them.
     */
    public LoginActivity() {
    }

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native String getPageName();

    @Override
    protected native void onDestroy();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * The interface requires all three TextWatcher callbacks, so none can be removed even if
     * unused.
     */
    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void onClick(View v);

    private native void initMenu();

    private native void initView();

    public native void disableLogin();

    public native void enableLogin();

    @Override
    public native void setCountry(String c, String code);

    @Override
    public native void modelResult(int tag, Result result);

    protected native void initSocialLogin(boolean hasDynamicOptionSetting);

    /**
     * The parameter loginType shadows the field of the same name, so inside this method the name
     * means the argument.
     */
    private native void initSocialBtItem(final int loginType, int iconResId, int textResId, String countrycode);

    private native void clickPasswordSwitch();

    @Override
    public native boolean needLogin();

    @Override
    public native void initCountryForSocialLogin(String defaultCountryCode);
}
