/*
 * Callback passed to registration calls. onError takes the error code first, then the message.
 */
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

/**
 * Result of a registration: the new, logged-in user, or the server's code and message.
 */
public interface IRegisterCallback {

    void onSuccess(User user);

    void onError(String code, String error);
}
