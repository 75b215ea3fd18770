/*
 * Generic over the property type the caller chooses, with errors given as code and message
 * strings.
 */
package com.tuya.smart.android.device.api;

/**
 * Result of reading a device's properties.
 *
 * @param <T> type of the properties
 */
public interface IPropertyCallback<T> {
    void onSuccess(T properties);

    void onError(String code, String error);
}
