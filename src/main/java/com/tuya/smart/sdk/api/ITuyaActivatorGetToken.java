/*
 * Success gets the token alone as a string; failure gets the cloud's code and message.
 */
package com.tuya.smart.sdk.api;

/**
 * Callback of TuyaActivator.getActivatorToken: the activation token, or the cloud's error.
 */
public interface ITuyaActivatorGetToken {

    void onSuccess(String token);

    void onFailure(String errorCode, String errorMsg);
}
