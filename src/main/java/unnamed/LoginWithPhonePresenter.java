/*
 * Backs the phone-number login screen: it picks a country and dialling code, requests an SMS
 * validation code and logs in with the phone number and code. Model callbacks post codes to
 * mHandler (12 and 13 for the code request, 15 and 16 for login). handleMessage turns them into
 * view updates. A successful code request starts a 60-second countdown that keeps resending off
 * until it ends. onCountryResult must receive the result of the screen started by selectCountry,
 * which is matched by request code 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.tuya.smart.location.bean.LocationBean;
import com.syteno.stencil.activity.login.CountryListActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.utils.CountryUtils;
import com.syteno.stencil.view.login.ILoginWithPhoneView;

public class LoginWithPhonePresenter extends BasePresenter {
    private LoginWithPhoneModel loginModel;
    private CountDownTimer countDownTimer;
    protected String countryCode;
    private String countryName;
    protected Activity activity;
    protected ILoginWithPhoneView view;
    /**
     * Set when a code is requested. Cleared when the request fails or the countdown finishes.
     */
    protected boolean sending;

    public LoginWithPhonePresenter(Context context, ILoginWithPhoneView view) {
        activity = (Activity) context;
        loginModel = new LoginWithPhoneModel(context, mHandler);
        this.view = view;
        initCountry();
    }

    /**
     * Tries three sources in turn: a non-empty country description from CountryUtils, then the
     * location's phone code and name if its country code is non-empty, then a default description.
     * The view gets the result in every case.
     */
    private void initCountry () {
        LocationBean locationBean = LocationManagerImpl.getInstance(activity).getLocation();
        String countryDesc = CountryUtils.a(StencilApp.context);
        if (!TextUtils.isEmpty(countryDesc)) {
            countryName = CountryUtils.b(countryDesc);
            countryCode = CountryUtils.a(countryDesc);
        } else if (locationBean != null && !TextUtils.isEmpty(locationBean.getCountryCode())) {
            countryCode = locationBean.getPhoneCode();
            countryName = locationBean.getCountryName();
        } else {
            String defaultCountry = CountryUtils.b(StencilApp.context);
            countryName = CountryUtils.b(defaultCountry);
            countryCode = CountryUtils.a(defaultCountry);
        }
        view.setCountry(countryName, countryCode);
    }

    /**
     * Only request code 1 with RESULT_OK changes the country. A cancelled picker keeps the
     * previous choice.
     */
    public void onCountryResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    countryName = data.getStringExtra("COUNTRY_NAME");
                    countryCode = data.getStringExtra("PHONE_CODE");
                    view.setCountry(countryName, countryCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The flag is raised before the request, so isSending reports true while the request is
     * pending. Success posts 12 and failure posts 13.
     */
    public void sendValidateCode() {
        sending = true;
        loginModel.getValidateCode(countryCode, view.getPhone(), new IValidateCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(12);
            }

            @Override
            public void onError(String code, String error) {
                onValidateError(code, error);
            }
        });
    }

    /**
     * Protected so a subclass can change error handling. The Result is posted before sending is
     * cleared.
     */
    protected void onValidateError(String code, String error) {
        Message msg = MessageUtil.obtainResultMessage(13, code, error);
        mHandler.sendMessage(msg);
        sending = false;
    }

    /**
     * Phone and code are read from the view at call time. Success posts 15 and failure posts 16
     * with the Result.
     */
    public void login() {
        EventTracker.trackEvent(activity, "event_login_reg_sms_login");
        String phone = view.getPhone();
        String validateCode = view.getValidateCode();
        loginModel.login(countryCode, phone, validateCode, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                mHandler.sendEmptyMessage(15);
            }

            @Override
            public void onError(String code, String error) {
                Message msg = MessageUtil.obtainResultMessage(16, code, error);
                mHandler.sendMessage(msg);
            }
        });
    }

    public void selectCountry() {
        EventTracker.trackEvent(activity, "login_country");
        Intent intent = new Intent(activity, CountryListActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 60000 ms with a 1000 ms tick gives about 60 countdown updates before onFinish.
     */
    private void startCountdown() {
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
        view.disableGetValidateCode();
    }


    /**
     * Errors (13, 16) pass their Result to the view. Success codes pass null, after starting the
     * countdown (12) or before going home (15).
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 15:
                view.modelResult(msg.what, null);
                onLoginSuccess();
                break;
            case 16:
                view.modelResult(msg.what, (Result) msg.obj);
                break;
            case 12:
                startCountdown();
                view.modelResult(msg.what, null);
                break;
            case 13:
                view.modelResult(msg.what, (Result) msg.obj);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Every stacked activity is finished before the home screen opens.
     */
    private void onLoginSuccess() {
        ActivityStack.finishAll();
        HomeNavigator.gotoHome(activity);
    }

    @Override
    public void onDestroy() {
        loginModel.onDestroy();
        countDownTimer = null;
    }

    public boolean isSending() {
        return sending;
    }

    /**
     * Inner class so that it can reach view and sending directly.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down: 59400 ms left shows 59.
            view.setCountdown((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Resending is turned back on, then the view checks the current code again.
            view.enableGetValidateCode();
            sending = false;
            view.checkValidateCode();
        }
    }

}
