/*
 * Declares the phone-login steps: request an SMS code, check it, and log in with it. Each step
 * takes the same country code and phone number and reports through its own callback type.
 */
package com.tuya.smart.android.user.model;

import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;

/**
 * Login with a phone number and an SMS verification code.
 */
public interface ILoginWithPhoneModel {

    void getValidateCode(String countryCode, String phoneNumber, IValidateCallback callback);

    /**
     * Takes the code the user received for the same country code and number given to
     * getValidateCode.
     */
    void checPhonekCode(String countryCode, String phoneNumber, String validateCode, ICheckAccountCallback callback);

    void login(String countryCode, String phoneNumber, String validateCode, ILoginCallback callback);
}
