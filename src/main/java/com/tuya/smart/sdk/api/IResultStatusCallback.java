/*
 * Same shape as IResultCallback, with the error parts named code and message.
 */
package com.tuya.smart.sdk.api;

/**
 * Outcome of a request that only reports success or failure, such as adding, changing or
 * removing a timer.
 */
public interface IResultStatusCallback {

    void onSuccess();

    void onError(String errorCode, String errorMsg);
}
