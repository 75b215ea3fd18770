/*
 * The success method takes the whole list at once; failures come as a string code and message.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.timer.response.DpTimerListBean;

import java.util.ArrayList;

/**
 * Receives every timer task of one device, one DpTimerListBean per task.
 */
public interface IGetAllTimerWithDevIdCallback {

    void getAllTimerWithDevId(ArrayList<DpTimerListBean> taskList);

    void onError(String errorCode, String errorMsg);
}
