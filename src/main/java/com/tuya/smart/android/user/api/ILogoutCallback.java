/*
 * SyteNoUserManager.logout calls onSuccess only after it has removed the local user.
 */
package com.tuya.smart.android.user.api;

/**
 * Result of a logout.
 */
public interface ILogoutCallback {

    void onSuccess();

    void onError(String code, String error);
}
