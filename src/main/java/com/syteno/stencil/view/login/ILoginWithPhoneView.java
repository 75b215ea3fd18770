/*
 * Phone login view: countdown and enable state for the code request button, reads of phone and
 * code, country setting, validation, and model results keyed by code.
 */
package com.syteno.stencil.view.login;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.view.IView;

public interface ILoginWithPhoneView extends IView {
    void setCountdown(int countdown);
    void disableGetValidateCode();
    void enableGetValidateCode();
    String getPhone();
    String getValidateCode();
    void setCountry(String countryCode, String sName);
    void modelResult(int code, Result result);
    void checkValidateCode();
}
