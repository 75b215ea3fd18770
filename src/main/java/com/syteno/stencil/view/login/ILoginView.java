/*
 * Login view that takes country info, including for social login, and model results keyed by code.
 */
package com.syteno.stencil.view.login;

import com.tuya.smart.android.mvp.bean.Result;

public interface ILoginView {
    void initCountryForSocialLogin(String countryCode);
    void setCountry(String countryCode, String countryName);
    void modelResult(int code, Result result);
}
