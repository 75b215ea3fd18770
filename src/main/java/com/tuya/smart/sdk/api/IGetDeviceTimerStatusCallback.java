/*
 * One CategoryStatusBean per timer category arrives in a single list; failures come as a string
 * code and message.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.timer.response.CategoryStatusBean;

import java.util.ArrayList;

/**
 * Receives the on/off status of every timer task (category) of one device.
 */
public interface IGetDeviceTimerStatusCallback {

    void onGetTimerTaskStatus(ArrayList<CategoryStatusBean> statusList);

    void onError(String errorCode, String errorMsg);
}
