/*
 * Callback with no success payload; onError gets the code before the message.
 */
package com.tuya.smart.android.user.api;

/**
 * Result of renaming the user's nickname.
 */
public interface IReNickNameCallback {

    void onSuccess();

    void onError(String code, String error);
}
