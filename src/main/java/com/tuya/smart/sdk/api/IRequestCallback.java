/*
 * The result is typed Object, so the caller casts it to whatever the named action returns.
 */
package com.tuya.smart.sdk.api;

/**
 * Result of a request made by action name: the parsed result, or the server's code and message.
 */
public interface IRequestCallback {

    void onSuccess(Object result);

    void onError(String errorCode, String errorMsg);
}
