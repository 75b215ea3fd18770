/*
 * Adapts the network result of the all-timers request into IGetAllTimerWithDevIdCallback. A list
 * payload becomes a success call, and any failure becomes onError with the response's error code
 * and message.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.timer.response.DpTimerListBean;
import com.tuya.smart.sdk.api.IGetAllTimerWithDevIdCallback;

import java.util.ArrayList;

class AllTimerListener implements Business.ResultListener {
    TuyaTimerManager tuyaTimerManager;
    IGetAllTimerWithDevIdCallback callback;

    static {
        fixHelper.fixfunc(new int[]{12614, 12615, 12616, 12617, 12618});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AllTimerListener(TuyaTimerManager tuyaTimerManager, IGetAllTimerWithDevIdCallback callback) {
        this.tuyaTimerManager = tuyaTimerManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object bizData, String method) {
        // A payload that is not an ArrayList, null included, produces no callback at all. The cast
        // is unchecked, so the list elements are not verified here.
        if (bizData instanceof ArrayList) {
            callback.getAllTimerWithDevId((ArrayList<DpTimerListBean>) bizData);
        }
    }
    /**
     * Not an interface override: it is reached only when a caller's static type is ArrayList, and
     * it forwards even null.
     */
    public void onSuccess(BusinessResponse businessResponse, ArrayList<DpTimerListBean> bizData, String method) {
            callback.getAllTimerWithDevId((bizData));
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object bizData, String apiName) {
        // bizData and apiName are ignored; only the response's error code and message reach the
        // caller.
        callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
    public void onFailure(BusinessResponse businessResponse, ArrayList<DpTimerListBean> bizData, String apiName) {
            callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }
}
