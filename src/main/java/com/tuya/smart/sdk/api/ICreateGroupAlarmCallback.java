/*
 * Success gets the code as an int, while failure gets code and message as strings.
 */
package com.tuya.smart.sdk.api;

/**
 * Outcome of creating a group timer. On success the cloud's answer code is handed back.
 */
public interface ICreateGroupAlarmCallback {

    void onSuccess(int bizCode);

    void onError(String bizCode, String bizMsg);
}
