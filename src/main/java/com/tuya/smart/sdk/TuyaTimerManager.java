/*
 * Wraps TimerBusiness with device-timer operations: adding, updating, removing and toggling
 * timers. It also queries one task's timers, all timers of a device and per-category timer status.
 * Each call creates a fresh listener, so concurrent requests never share callback state. Mutations
 * report through ResultBooleanListener. The three queries use TimerTaskListener, AllTimerListener
 * and TimerStatusListener to convert payloads for their callbacks.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.timer.business.TimerBusiness;
import com.tuya.smart.sdk.api.IGetAllTimerWithDevIdCallback;
import com.tuya.smart.sdk.api.IGetDeviceTimerStatusCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

/**
 * Corresponding Control for Timer
 * You can use the given callbacks to get result, include success & error.
 *
 */
public class TuyaTimerManager {

    /**
     * Created once in the constructor and used by every method; it is never reassigned.
     */
    private TimerBusiness mBusiness;

    static {
        fixHelper.fixfunc(new int[]{8637, 8638, 8639, 8640, 8641, 8642, 8643, 8644, 8645, 8646, 8647, 8648, 8649});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public TuyaTimerManager() {
        mBusiness = new TimerBusiness();
    }

    /**
     * @param devId  device id
     * @param data   control command
     * @param dpsId  dps id
     * @param time   time
     * @param callback
     */
    public void addTimer(String devId, String data, String dpsId, String time, final IResultStatusCallback callback) {
        // Argument order differs from the public signature: data and dpsId are swapped when
        // forwarded, so TimerBusiness receives (devId, dpsId, data, time).
        mBusiness.addTimer(devId, dpsId, data, time, new ResultBooleanListener(callback));
    }

    /**
     * @param devId device id
     * @param data  command data
     * @param dpsId dps id
     * @param times timer
     * @param callback
     */
    public void updateTimerStatus(String devId, String data, String dpsId, String times, final IResultStatusCallback callback) {
        // Same swap as addTimer: dpsId goes before data.
        mBusiness.updateTimerStatus(devId, dpsId, data, times, new ResultBooleanListener(callback));
    }

    public void updateTimerStatus(String devId, String taskName, String id, String loops, String time, boolean status, final IResultStatusCallback callback) {
        // Overload with task name, loops and status; it calls updateTimer rather than
        // updateTimerStatus on the business object.
        mBusiness.updateTimer(devId, taskName, id, loops, time, status, new ResultBooleanListener(callback));
    }

    /**
     * @param devId device id
     * @param id    timer id
     * @param callback
     */
    public void removeTimer(String devId, String dpsId, String id, final IResultStatusCallback callback) {
        mBusiness.removeTimer(devId, dpsId, id, new ResultBooleanListener(callback));
    }

    public void operateTimer(String devId, String dpsId, String id, boolean status, final IResultStatusCallback callback) {
        mBusiness.operateTimerResponse(devId, dpsId, id, status, new ResultBooleanListener(callback));
    }

    public void operateTimerInTask(String devId, String taskName, int status, final IResultStatusCallback callback) {
        // The int and boolean overloads pick the matching TimerBusiness overloads at compile time,
        // by the type of the status argument.
        mBusiness.operateTaskTimerState(devId, taskName, status, new ResultBooleanListener(callback));
    }

    public void operateTimerInTask(String devId, String taskName, boolean isOpen, final IResultStatusCallback callback) {
        mBusiness.operateTaskTimerState(devId, taskName, isOpen, new ResultBooleanListener(callback));
    }

    public void addTimerWithTask(String devId, String splitTaskName, String time, String data, String loops, final IResultStatusCallback callback) {
        // Order changes again: callers pass time, data, loops, but TimerBusiness receives time,
        // loops, data.
        mBusiness.addTimerWithTask(devId, splitTaskName, time, loops, data, new ResultBooleanListener(callback));
    }

    public void getTimerWithTask(String devId, String taskName, final IGetTimerWithTaskCallback callback) {
        // The task's timers come back wrapped as a TimerTask by TimerTaskListener.
        mBusiness.getTimer(devId, taskName, new TimerTaskListener(this, callback));
    }

    public void getAllTimerWithDeviceId(String devId, final IGetAllTimerWithDevIdCallback callback) {
        mBusiness.getAllTimerWithDeviceId(devId, new AllTimerListener(this, callback));
    }

    public void getTimerTaskStatusWithDeviceId(String devId, final IGetDeviceTimerStatusCallback callback) {
        mBusiness.getTimerTaskStatusWithDeviceId(devId, new TimerStatusListener(this, callback));
    }

    public void onDestroy() {
    }

    /**
     * Shared by every call that only reports success or failure. Success fires only for Boolean
     * payloads. Any other payload, including null, results in no callback.
     */
    static class ResultBooleanListener implements Business.ResultListener {
        IResultStatusCallback callback;

        static {
            fixHelper.fixfunc(new int[]{5125, 5126, 5127, 5128, 5129});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ResultBooleanListener(IResultStatusCallback callback) {
            this.callback = callback;
        }


        @Override
        public void onSuccess(BusinessResponse businessResponse, Object bizData, String apiName) {
            // The Boolean's value is never read: a payload of Boolean.FALSE still calls onSuccess,
            // exactly like TRUE.
            if (bizData instanceof Boolean) {
                callback.onSuccess();
            }
        }
        public void onSuccess(BusinessResponse businessResponse, Boolean bizData, String apiName) {
                // Overload outside the interface; it reports success whatever the Boolean is, null
                // included.
                callback.onSuccess();
        }

        @Override
        public void onFailure(BusinessResponse businessResponse, Object bizData, String apiName) {
            // Code and message come from the response; bizData and apiName are ignored.
            callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
        }
        public void onFailure(BusinessResponse businessResponse, Boolean bizData, String apiName) {
                callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
        }
    }
}
