/*
 * RemoveShareListener calls onSuccess whatever Boolean the reply carries.
 */
package com.tuya.smart.android.user.api;

/**
 * Result of removing a share member.
 */
public interface IRemoveShareCallback {

    void onSuccess();

    void onError(String code, String error);
}
