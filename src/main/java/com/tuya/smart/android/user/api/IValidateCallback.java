/*
 * Callback with no success payload; a failure gives the code, then the message.
 */
package com.tuya.smart.android.user.api;

/**
 * Result of asking for a verification code.
 */
public interface IValidateCallback {

    void onSuccess();

    void onError(String code, String error);
}
