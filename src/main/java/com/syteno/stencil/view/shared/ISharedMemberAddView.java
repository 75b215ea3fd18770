/*
 * Add-member view: set the country and mobile number, read the mobile number back, and handle the
 * back press.
 */
package com.syteno.stencil.view.shared;

public interface ISharedMemberAddView {
    void setCountry(String countryCode,String countryName);
    void setMobile(String mobile);
    String getMobile();
    void onBackPressed();
}
