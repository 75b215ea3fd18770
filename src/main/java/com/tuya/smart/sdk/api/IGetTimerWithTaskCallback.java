/*
 * Success carries a single TimerTask for that category; failure gives a string code and message.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

/**
 * Receives the timers of one task (category) of a device.
 */
public interface IGetTimerWithTaskCallback {

    void onSuccess(TimerTask timerTask);

    void onError(String errorCode, String errorMsg);
}
