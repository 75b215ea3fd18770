/*
 * Callback with no success payload; on failure it receives the code first, then the message.
 */
package com.tuya.smart.android.user.api;

/**
 * Result of checking an account's verification code or password.
 */
public interface ICheckAccountCallback {

    void onSuccess();

    void onError(String code, String error);
}
