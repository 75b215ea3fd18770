/*
 * Callback with no success payload; onError takes the code, then the message.
 */
package com.tuya.smart.android.user.api;

/**
 * Result of renaming a share member.
 */
public interface IModifyShareCallback {

    void onSuccess();

    void onError(String code, String error);
}
