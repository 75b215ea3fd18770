/*
 * Callback for add requests. The id arrives boxed as a Long, and on error the code comes before
 * the message.
 */
package com.tuya.smart.android.user.api;

/**
 * Result of adding a share or a member: the new relation id, or the cloud's error.
 */
public interface IAddShareCallback {

    void onSuccess(Long id);

    void onError(String code, String error);
}
