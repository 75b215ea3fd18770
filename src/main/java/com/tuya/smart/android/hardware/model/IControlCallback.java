/*
 * Two-way outcome for asynchronous device operations; GwRenameListener, for one, maps a network
 * failure's code and message straight to onError.
 */
package com.tuya.smart.android.hardware.model;

/**
 * Result of a device operation (control, rename, remove, reset, query). {@code onError} gets the
 * error code and a message for the user.
 */
public interface IControlCallback {
    void onSuccess();

    void onError(String code, String error);
}
