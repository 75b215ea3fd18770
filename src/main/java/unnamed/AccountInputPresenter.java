/*
 * Presenter for an account-entry screen. At construction it picks a country name and phone code
 * and pushes them to the view. The user can replace them from a country-list screen, and the typed
 * account is sent on to a confirmation screen. The country-list screen reports back under request
 * code 998 and the confirmation screen under 999, and both results reach this class only through
 * handleActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.location.bean.LocationBean;
import com.syteno.stencil.activity.login.AccountConfirmActivity;
import com.syteno.stencil.activity.login.CountryListActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.utils.CountryUtils;
import com.syteno.stencil.view.login.IAccountInputView;

public class AccountInputPresenter extends BasePresenter {
    private String countryName;
    private String phoneCode;
    private IAccountInputView accountInputView;
    private Activity activity;

    public AccountInputPresenter(Activity ac, IAccountInputView iAccountInputView) {
        activity = ac;
        accountInputView = iAccountInputView;
        initCountryInfo();
    }

    /**
     * Fills the country fields from the first source that yields something. It tries a code from
     * CountryUtils.a on the app context first, then a location whose country code is non-empty,
     * and lastly a code from CountryUtils.b on the app context.
     */
    private void initCountryInfo() {

        // The location is read up front even when the first branch wins and never uses it.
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
        // The view is updated once, with whichever branch filled the fields.
        accountInputView.setCountryInfo(countryName, phoneCode);
    }


    public void openCountryList() {
        Intent intent = new Intent(activity, CountryListActivity.class);
        activity.startActivityForResult(intent, 998);
    }

    /**
     * A view mode of 1 maps to type 1 and any other mode to 0. The phone code sent is the current
     * one, so it is the one picked in the country list if a pick was made.
     */
    public void gotoAccountConfirm(int registerType) {
        int type = 0;
        if (1 == accountInputView.getMode()) {
            type = 1;
        }
        AccountConfirmActivity.gotoAccountConfirmActivityForResult(activity, accountInputView.getAccount(), phoneCode, type, registerType, 999);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 998:
                if (resultCode == Activity.RESULT_OK) {
                    // Overwriting both fields means a later gotoAccountConfirm sends the newly
                    // picked phone code. A cancelled pick keeps the old values.
                    this.countryName = data.getStringExtra("COUNTRY_NAME");
                    this.phoneCode = data.getStringExtra("PHONE_CODE");
                    accountInputView.setCountryInfo(this.countryName, this.phoneCode);
                }
                break;
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful confirmation closes this screen. Other request codes and non-OK
                    // results are ignored.
                    activity.finish();
                }
                break;
        }
    }
}
