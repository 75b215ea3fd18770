/*
 * Adapts the timer-status request's network result into IGetDeviceTimerStatusCallback. A list of
 * category statuses goes to onGetTimerTaskStatus, and any failure goes to onError with the
 * response's error code and message.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.timer.response.CategoryStatusBean;
import com.tuya.smart.sdk.api.IGetDeviceTimerStatusCallback;

import java.util.ArrayList;

class TimerStatusListener implements Business.ResultListener {
    TuyaTimerManager tuyaTimerManager;
    IGetDeviceTimerStatusCallback callback;

    static {
        fixHelper.fixfunc(new int[]{12466, 12467, 12468, 12469, 12470});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TimerStatusListener(TuyaTimerManager tuyaTimerManager, IGetDeviceTimerStatusCallback callback) {
        this.tuyaTimerManager = tuyaTimerManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object bizData, String method) {
        // Any payload other than an ArrayList, including null, is dropped with no callback.
        // Elements are cast unchecked and not inspected.
        if (bizData instanceof ArrayList) {
            callback.onGetTimerTaskStatus((ArrayList<CategoryStatusBean>) bizData);
        }
    }
    /**
     * Overload outside the interface, chosen only when the caller's static type is ArrayList; null
     * is passed on as is.
     */
    public void onSuccess(BusinessResponse businessResponse, ArrayList<CategoryStatusBean> bizData, String method) {
            callback.onGetTimerTaskStatus((bizData));
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object bizData, String apiName) {
        // Only the response's error code and message are used; bizData and apiName are ignored.
        callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
    public void onFailure(BusinessResponse businessResponse, ArrayList<CategoryStatusBean> bizData, String apiName) {
            callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
