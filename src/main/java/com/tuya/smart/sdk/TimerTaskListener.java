/*
 * Turns the single-timer request's result into IGetTimerWithTaskCallback. A DpTimerListBean
 * payload is wrapped in a new TimerTask before onSuccess is called. Failures report the response's
 * error code and message.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.timer.response.DpTimerListBean;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.bean.TimerTask;

class TimerTaskListener implements Business.ResultListener {
    TuyaTimerManager tuyaTimerManager;
    IGetTimerWithTaskCallback callback;

    static {
        fixHelper.fixfunc(new int[]{12543, 12544, 12545, 12546, 12547});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TimerTaskListener(TuyaTimerManager tuyaTimerManager, IGetTimerWithTaskCallback callback) {
        this.tuyaTimerManager = tuyaTimerManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object bizData, String method) {
        // Other payload types and null trigger neither onSuccess nor onError, so the caller gets
        // no callback in that case.
        if (bizData instanceof DpTimerListBean) {
            callback.onSuccess(new TimerTask((DpTimerListBean) bizData));
        }
    }
    public void onSuccess(BusinessResponse businessResponse, DpTimerListBean bizData, String method) {
            // Overload outside the interface, used only with a statically typed DpTimerListBean;
            // it wraps the bean without a type check.
            callback.onSuccess(new TimerTask(bizData));
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object bizData, String apiName) {
        // bizData and apiName are not read; the response alone supplies the code and message.
        callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
    public void onFailure(BusinessResponse businessResponse, DpTimerListBean bizData, String apiName) {
            callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
