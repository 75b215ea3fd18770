/*
 * Reuses the phone-login screen to bind a phone number to the logged-in account. getPresenter
 * returns a LoginWithPhonePresenter whose code request and submit call a separate
 * LoginWithPhoneModel's binding methods instead of logging in. The bind results come back as
 * handler messages MSG_BIND_SUCCESS or MSG_BIND_FAILURE, which handleMessage passes to modelResult
 * while all other messages go to the login presenter. On success the saved user gets the new
 * country code and number, an event signals changed personal info, and BindCellphoneSuccActivity
 * opens.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.syteno.stencil.activity.login.LoginWithPhoneActivity;
import com.syteno.stencil.event.EventSender;

import unnamed.ActivityNavigator;
import unnamed.LoginWithPhonePresenter;
import unnamed.MessageUtil;

public class BindCellphoneActivity extends LoginWithPhoneActivity {
    static {
        fixHelper.fixfunc(new int[]{24490, 24491, 24492, 24493, 24494, 24495});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The number was bound (its Result holds the country code and number) or not (the error).
     */
    private static final int MSG_BIND_SUCCESS = 17;
    /**
     * handleMessage claims 17 and 18 before the base presenter sees them, so these ids must not
     * collide with any message the login presenter relies on.
     */
    private static final int MSG_BIND_FAILURE = 18;

    @Override
    protected  void initView() {
        // The base initView runs first so that mLoginSubmit exists before it is relabelled.
        super.initView();
        mLoginSubmit.setText(R.string.bind_phone_submit);
    }

    @Override
    protected  void initTitle() {
        setTitle(R.string.bind_phone_title);
        setDisplayHomeAsUpEnabled();
    }

    /**
     * The phone screen's presenter, with the code asked for binding and the submit binding the
     * number to the logged-in account.
     */
    @Override
    protected  LoginWithPhonePresenter getPresenter() {
        return new LoginWithPhonePresenter(this, this) {
            // The bind model posts to the presenter's own mHandler, so its replies arrive in the
            // handleMessage below.
            private final LoginWithPhoneModel bindModel = new LoginWithPhoneModel(activity, mHandler);

            @Override
            public void sendValidateCode() {
                sending = true;
                bindModel.sendBindVerifyCode(countryCode, view.getPhone(), new IControlCallback() {
                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessage(12);
                    }

                    @Override
                    public void onError(String code, String error) {
                        // Code-request errors go through the login presenter's usual
                        // validation-error handling.
                        onValidateError(code, error);
                    }
                });
            }

            @Override
            public void login() {
                // The country code and number are captured at submit time. The success message
                // then reports exactly what was bound, even if the field or country changes before
                // the reply arrives.
                final String bindCountryCode = countryCode;
                final String phone = view.getPhone();
                bindModel.bindMobile(bindCountryCode, phone, view.getValidateCode(), new IControlCallback() {
                    @Override
                    public void onSuccess() {
                        mHandler.sendMessage(MessageUtil.obtainMessageWithObj(MSG_BIND_SUCCESS,
                                new Result(new String[]{bindCountryCode, phone})));
                    }

                    @Override
                    public void onError(String code, String error) {
                        mHandler.sendMessage(MessageUtil.obtainResultMessage(MSG_BIND_FAILURE, code, error));
                    }
                });
            }

            @Override
            public boolean handleMessage(Message msg) {
                // Only the two bind ids are consumed here, and returning true stops further
                // handling of them.
                if (msg.what == MSG_BIND_SUCCESS || msg.what == MSG_BIND_FAILURE) {
                    view.modelResult(msg.what, (Result) msg.obj);
                    return true;
                }
                return super.handleMessage(msg);
            }

            @Override
            public void onDestroy() {
                // The bind model is destroyed before the base presenter tears down its own state.
                bindModel.onDestroy();
                super.onDestroy();
            }
        };
    }

    @Override
    public  void login(View view) {
        // The button is disabled and the loading indicator is shown before the request is sent, so
        // a second tap cannot start a second bind while one is pending.
        mLoginSubmit.setEnabled(false);
        showLoading();
        mPresenter.login();
    }

    /**
     * A bound number goes into the saved user, and the screen of the bound number follows.
     */
    @Override
    public  void modelResult(int resultType, Result result) {
        switch (resultType) {
            case MSG_BIND_SUCCESS: {
                hideLoading();
                // result.getObj() is the two-element array built in login: element 0 is the
                // country code and element 1 is the number.
                String[] bound = (String[]) result.getObj();
                User user = SyteNoUserManager.getInstance().getUser();
                // With no saved user the update is skipped, but the event, toast and next screen
                // still follow.
                if (user != null) {
                    user.setPhoneCode(bound[0]);
                    user.setMobile(bound[1]);
                    SyteNoUserManager.getInstance().saveUser(user);
                }
                EventSender.personalInfoChanged();
                showToast(R.string.bind_phone_success);
                Intent intent = new Intent(this, BindCellphoneSuccActivity.class);
                intent.putExtra(BindCellphoneSuccActivity.EXTRA_PHONE, bound[1]);
                ActivityNavigator.startActivity(this, intent, 0, true);
                break;
            }
            case MSG_BIND_FAILURE:
                hideLoading();
                // The failure Result carries the error text from the model's onError. It is
                // toasted before checkValidateCode runs.
                showToast(result.getError());
                checkValidateCode();
                break;
            default:
                // Any other result type, such as the code-request outcomes, is handled as on the
                // login screen.
                super.modelResult(resultType, result);
                break;
        }
    }
}
