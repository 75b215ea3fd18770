package com.tuya.smart.android.device.business;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cloud requests about gateways and their devices: a generic request by action name, the
 * gateway's location, and the device alarm timers.
 */
public class GwBusiness extends Business {

    public GwBusiness() {
    }

    /**
     * Sends any action with the given post data; the result reaches the listener unparsed (as
     * fastjson gives it).
     */
    public void requestWithApiName(String apiName, String apiVersion, Map<String, Object> postData,
                                   ResultListener<Object> listener) {
        ApiParams apiParams = new ApiParams(apiName, apiVersion);
        if (postData != null) {
            for (Map.Entry<String, Object> entry : postData.entrySet()) {
                apiParams.putPostData(entry.getKey(), entry.getValue());
            }
        }
        asyncRequest(apiParams, Object.class, listener);
    }

    /**
     * Reports the phone's location as the gateway's, for a gateway that has none yet.
     */
    public native void gwLocationUpdate(String gwId);

    public native void saveAlarm(AlarmTimerBean alarmTimer, ResultListener<Boolean> listener);

    public native void updateAlarm(AlarmTimerBean alarmTimer, ResultListener<Boolean> listener);

    public native void getAlarmList(String devId, ResultListener<ArrayList<AlarmTimerBean>> listener);
}
