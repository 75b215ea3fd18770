/*
 * Account confirmation view: a countdown and enable or disable for requesting a validation code, a
 * tip, read-back of platform, mode, code and password, and model results.
 */
package com.syteno.stencil.view.login;

import android.text.Spanned;

import com.tuya.smart.android.mvp.bean.Result;

public interface IAccountConfirmView {
    void setCountdown(int countdown);
    void disableGetValidateCode();
    void enableGetValidateCode();
    void setValidateTip(Spanned info);
    int getPlatform();
    int getMode();
    String getValidateCode();
    String getPassword();
    void checkValidateCode();
    void modelResult(int code, Result result);
}
