/*
 * Presenter for the login screen. At construction it creates a username login model bound to its
 * handler, then picks country info through the same three-step fallback as the account-entry
 * screen and pushes it to the view. A pick from the country list replaces the phone code that
 * later login calls send. Login results come back through LoginCallback as message 15 on success
 * or 16 on error. onDestroy releases the model.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.model.LoginWithUsernameModel;
import com.tuya.smart.location.bean.LocationBean;
import com.syteno.stencil.activity.login.CountryListActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.utils.CountryUtils;
import com.syteno.stencil.view.login.ILoginView;

public class LoginPresenter extends BasePresenter {

    protected ILoginView loginView;
    protected Activity activity;
    private LoginWithUsernameModel loginModel;
    private String countryName;
    private String phoneCode;

    public LoginPresenter(Context context, ILoginView iLoginView) {
        activity = (Activity) context;
        loginView = iLoginView;
        loginModel = new LoginWithUsernameModel(context, mHandler);
        initCountryInfo();
    }

    private void initCountryInfo() {

        LocationBean location = LocationManagerImpl.getInstance(activity).getLocation();

        String code = CountryUtils.a(StencilApp.context);
        if (!TextUtils.isEmpty(code)) {
            countryName = CountryUtils.b(code);
            phoneCode = CountryUtils.a(code);
        } else if (location != null && !TextUtils.isEmpty(location.getCountryCode())) {
            countryName = location.getCountryName();
            phoneCode = location.getPhoneCode();
        } else {
            code = CountryUtils.b(StencilApp.context);
            countryName = CountryUtils.b(code);
            phoneCode = CountryUtils.a(code);
        }
        // Social login receives only the phone code, and it is set before the visible country
        // fields.
        loginView.initCountryForSocialLogin(phoneCode);
        loginView.setCountry(countryName, phoneCode);
    }


    public void openCountryList() {
        EventTracker.onEvent(activity, "login_country");
        Intent intent = new Intent(activity, CountryListActivity.class);
        // Request code 1 is the only case that handleActivityResult acts on.
        activity.startActivityForResult(intent, 1);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    this.countryName = data.getStringExtra("COUNTRY_NAME");
                    this.phoneCode = data.getStringExtra("PHONE_CODE");
                    loginView.setCountry(this.countryName, this.phoneCode);
                }
                break;
        }

    }

    /**
     * Type 0 logs in by phone and 1 by email, both with the current phone code. Any other type
     * starts no login, and no callback ever fires. Each call creates a new LoginCallback.
     */
    public void login(String name, String pwd, int type) {

        ILoginCallback loginCallback = new LoginCallback(this);

        if (type == 0) {
            loginModel.loginWithPhone(phoneCode, name, pwd, loginCallback);
        } else if (type == 1) {
            loginModel.loginWithEmail(phoneCode, name, pwd, loginCallback);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 15:
                // On success the view gets a null result. Then every activity in the stack is
                // finished before the home screen opens.
                loginView.modelResult(msg.what, null);
                ActivityStack.finishAll();
                HomeNavigator.gotoHomeActivity(activity);
                break;
            case 16:
                loginView.modelResult(msg.what, (Result) msg.obj);
                break;
        }
        // Every message, 15 and 16 included, is also passed to BasePresenter, and its return value
        // is used.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginModel.onDestroy();
    }
}
