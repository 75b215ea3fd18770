package com.tuya.smart.android.timer.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.timer.response.CategoryStatusBean;
import com.tuya.smart.android.timer.response.DpTimerListBean;

import java.util.ArrayList;

/**
 * Cloud requests for device timers, grouped by task (category). TuyaTimerManager is the only
 * caller; the requests are written with the timer jobs.
 */
public class TimerBusiness extends Business {

    /**
     * Adds a timer to a task.
     *
     * @param instruct JSON array of {time, dps} points
     * @param loops    seven characters of '0'/'1', Sunday first
     */
    public native void addTimer(String devId, String taskName, String instruct, String loops, ResultListener<Boolean> listener);

    public native void updateTimerStatus(String devId, String dpsId, String data, String times, ResultListener<Boolean> listener);

    /**
     * Replaces the points and loops of the timer with the given id and sets its on/off status.
     */
    public native void updateTimer(String devId, String taskName, String timerId, String loops, String instruct, boolean status, ResultListener<Boolean> listener);

    public native void removeTimer(String devId, String taskName, String timerId, ResultListener<Boolean> listener);

    /**
     * Switches one timer on or off.
     */
    public native void operateTimerResponse(String devId, String taskName, String timerId, boolean status, ResultListener<Boolean> listener);

    /**
     * Switches a whole task on (1) or off (0).
     */
    public native void operateTaskTimerState(String devId, String taskName, int status, ResultListener<Boolean> listener);

    public native void operateTaskTimerState(String devId, String taskName, boolean isOpen, ResultListener<Boolean> listener);

    public native void addTimerWithTask(String devId, String taskName, String time, String loops, String data, ResultListener<Boolean> listener);

    public native void getTimer(String devId, String taskName, ResultListener<DpTimerListBean> listener);

    public native void getAllTimerWithDeviceId(String devId, ResultListener<ArrayList<DpTimerListBean>> listener);

    public native void getTimerTaskStatusWithDeviceId(String devId, ResultListener<ArrayList<CategoryStatusBean>> listener);
}
