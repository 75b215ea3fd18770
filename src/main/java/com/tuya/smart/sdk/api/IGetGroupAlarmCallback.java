/*
 * The list holds AlarmTimerBean entries; failure gives the cloud's business code and message as
 * strings.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.ArrayList;

/**
 * Receives the timers of one group.
 */
public interface IGetGroupAlarmCallback {

    void onSuccess(ArrayList<AlarmTimerBean> timerBeanList);

    void onError(String bizCode, String bizMsg);
}
