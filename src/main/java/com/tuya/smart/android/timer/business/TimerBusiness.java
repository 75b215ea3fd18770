/*
 * Builds the request parameters for each timer call and sends them asynchronously through the
 * inherited asyncRequest or asyncArrayList, which pass the parsed answer to the listener. The
 * parameters are built in layers: deviceParams sets API version 1.0, a required session and devId,
 * taskParams adds category, and timerParams adds timerId. Write calls expect a Boolean answer. The
 * list calls expect a DpTimerListBean, a list of them, or a list of CategoryStatusBean.
 */
package com.tuya.smart.android.timer.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.timer.response.CategoryStatusBean;
import com.tuya.smart.android.timer.response.DpTimerListBean;

import java.util.ArrayList;

/**
 * Cloud requests for device timers, grouped by task (category). TuyaTimerManager is the only
 * caller. The cloud keeps the timers and sends their dps to the device when they fire; a timer
 * (a timer group) has one or more time points and one repeat pattern (loops).
 */
public class TimerBusiness extends Business {

    public static final String API_TIMER_ADD = "s.m.timer.add";
    public static final String API_TIMER_UPDATE = "s.m.timer.update";
    public static final String API_TIMER_REMOVE = "s.m.timer.remove";
    public static final String API_TIMER_STATUS = "s.m.timer.status.update";
    public static final String API_TASK_SET = "s.m.timer.task.set";
    public static final String API_TASK_STATUS = "s.m.timer.task.status.update";
    public static final String API_TIMER_LIST = "s.m.timer.list";
    public static final String API_TIMER_ALL_LIST = "s.m.timer.all.list";
    public static final String API_TASK_STATUS_LIST = "s.m.timer.task.status.list";

    /**
     * Adds a timer to a task.
     *
     * @param instruct JSON array of {time, dps} points
     * @param loops    seven characters of '0'/'1', Sunday first
     */
    public void addTimer(String devId, String taskName, String instruct, String loops, ResultListener<Boolean> listener) {
        // The points and loops are passed on as given; nothing here checks their format.
        ApiParams apiParams = taskParams(API_TIMER_ADD, devId, taskName);
        apiParams.putPostData("instruct", instruct);
        apiParams.putPostData("loops", loops);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Sets the task's timers to one timer: the points in {@code data} (a JSON array of {time,
     * dps}) repeated by {@code times} (the loops).
     */
    public void updateTimerStatus(String devId, String dpsId, String data, String times, ResultListener<Boolean> listener) {
        // dpsId is sent as the category, so it names the task whose timers are set.
        ApiParams apiParams = taskParams(API_TASK_SET, devId, dpsId);
        apiParams.putPostData("instruct", data);
        apiParams.putPostData("loops", times);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Replaces the points and loops of the timer with the given id and sets its on/off status.
     */
    public void updateTimer(String devId, String taskName, String timerId, String loops, String instruct, boolean status, ResultListener<Boolean> listener) {
        ApiParams apiParams = timerParams(API_TIMER_UPDATE, devId, taskName, timerId);
        apiParams.putPostData("loops", loops);
        apiParams.putPostData("instruct", instruct);
        // The flag is sent as 1 or 0.
        apiParams.putPostData("status", status ? 1 : 0);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void removeTimer(String devId, String taskName, String timerId, ResultListener<Boolean> listener) {
        // Only devId, category and timerId identify the timer to remove.
        asyncRequest(timerParams(API_TIMER_REMOVE, devId, taskName, timerId), Boolean.class, listener);
    }

    /**
     * Switches one timer on or off.
     */
    public void operateTimerResponse(String devId, String taskName, String timerId, boolean status, ResultListener<Boolean> listener) {
        ApiParams apiParams = timerParams(API_TIMER_STATUS, devId, taskName, timerId);
        apiParams.putPostData("status", status ? 1 : 0);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Switches a whole task on (1) or off (0).
     */
    public void operateTaskTimerState(String devId, String taskName, int status, ResultListener<Boolean> listener) {
        ApiParams apiParams = taskParams(API_TASK_STATUS, devId, taskName);
        apiParams.putPostData("status", status);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void operateTaskTimerState(String devId, String taskName, boolean isOpen, ResultListener<Boolean> listener) {
        // Maps the flag to the CategoryStatusBean open and close constants and reuses the int
        // overload.
        operateTaskTimerState(devId, taskName, isOpen ? CategoryStatusBean.STATUE_OPEN : CategoryStatusBean.STATUE_CLOSE, listener);
    }

    /**
     * Adds a timer of one point: at {@code time} the dps in {@code data} (a JSON object) are
     * sent.
     */
    public void addTimerWithTask(String devId, String taskName, String time, String loops, String data, ResultListener<Boolean> listener) {
        JSONObject point = new JSONObject();
        point.put("time", time);
        // data must be JSON object text; it is parsed here so that the dps are sent as an object
        // rather than as a quoted string.
        point.put("dps", JSONObject.parseObject(data));
        JSONArray instruct = new JSONArray();
        instruct.add(point);
        // For time "08:00" and data {"1":true}, this sends an instruct array holding one object
        // with time "08:00" and dps {"1":true}.
        addTimer(devId, taskName, instruct.toJSONString(), loops, listener);
    }

    public void getTimer(String devId, String taskName, ResultListener<DpTimerListBean> listener) {
        // The answer is the task's single timer list, parsed as a DpTimerListBean.
        asyncRequest(taskParams(API_TIMER_LIST, devId, taskName), DpTimerListBean.class, listener);
    }

    public void getAllTimerWithDeviceId(String devId, ResultListener<ArrayList<DpTimerListBean>> listener) {
        // Asks for the timers of every task of the device, with one DpTimerListBean per list item.
        asyncArrayList(deviceParams(API_TIMER_ALL_LIST, devId), DpTimerListBean.class, listener);
    }

    public void getTimerTaskStatusWithDeviceId(String devId, ResultListener<ArrayList<CategoryStatusBean>> listener) {
        // Returns the on/off state of each task as a CategoryStatusBean list.
        asyncArrayList(deviceParams(API_TASK_STATUS_LIST, devId), CategoryStatusBean.class, listener);
    }

    private static ApiParams deviceParams(String apiName, String devId) {
        // Every timer call uses API version 1.0 and needs a logged-in session.
        ApiParams apiParams = new ApiParams(apiName, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        return apiParams;
    }

    private static ApiParams taskParams(String apiName, String devId, String taskName) {
        ApiParams apiParams = deviceParams(apiName, devId);
        apiParams.putPostData("category", taskName);
        return apiParams;
    }

    private static ApiParams timerParams(String apiName, String devId, String taskName, String timerId) {
        ApiParams apiParams = taskParams(apiName, devId, taskName);
        apiParams.putPostData("timerId", timerId);
        return apiParams;
    }
}
