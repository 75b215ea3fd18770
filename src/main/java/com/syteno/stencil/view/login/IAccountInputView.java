/*
 * Account input view exposing the mode, setting country code and name, and returning the entered
 * account.
 */
package com.syteno.stencil.view.login;

public interface IAccountInputView {
    int getMode();
    void setCountryInfo(String countryCode,String countryName);
    String getAccount();
}
