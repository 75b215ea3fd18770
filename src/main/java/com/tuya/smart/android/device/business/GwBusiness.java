/*
 * Builds an ApiParams for each gateway or device action and passes it to the inherited
 * asyncRequest or asyncArrayList, along with the type the reply should parse into. Three helpers
 * shape the requests. params fixes version 1.0 and marks the session as required; deviceParams
 * adds gwId and devId; alarmParams copies a timer's fields. requestWithApiName is the only path
 * that lets the caller choose the version, and even there the session flag is set the same way. No
 * state is held between calls; each method builds its own ApiParams.
 */
package com.tuya.smart.android.device.business;

import com.syteno.stencil.bean.DeviceListRespBean;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.bean.DataPointStatBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cloud requests about gateways and their devices: the user's device list, one gateway, control
 * and queries through the cloud, rename, removal, reset, properties, dp statistics, a generic
 * request by action name, the gateway's location, and the device alarm timers.
 */
public class GwBusiness extends Business {

    public static final String API_DEV_LIST = "s.m.dev.list";
    public static final String API_GW_GET = "s.m.gw.get";
    public static final String API_GW_RENAME = "s.m.gw.rename";
    public static final String API_GW_REMOVE = "s.m.gw.remove";
    public static final String API_GW_LOCATION_UPDATE = "s.m.gw.location.update";
    public static final String API_DP_PUBLISH = "s.m.dev.dp.publish";
    public static final String API_DP_QUERY = "s.m.dev.dp.query";
    public static final String API_DEV_RESET = "s.m.dev.reset";
    public static final String API_PROPERTY_SAVE = "s.m.dev.property.save";
    public static final String API_PROPERTY_GET = "s.m.dev.property.get";
    public static final String API_DP_STAT = "s.m.dev.dp.stat";
    public static final String API_ALARM_SAVE = "s.m.alarm.save";
    public static final String API_ALARM_UPDATE = "s.m.alarm.update";
    public static final String API_ALARM_LIST = "s.m.alarm.list";
    public static final String API_ALARM_REMOVE = "s.m.alarm.remove";

    public GwBusiness() {
    }

    /**
     * Sends any action with the given post data; the result reaches the listener unparsed (as
     * fastjson gives it).
     */
    public void requestWithApiName(String apiName, String apiVersion, Map<String, Object> postData,
                                   ResultListener<Object> listener) {
        ApiParams apiParams = new ApiParams(apiName, apiVersion);
        apiParams.setSessionRequire(true);
        // A null map sends the action with no post data instead of failing.
        if (postData != null) {
            for (Map.Entry<String, Object> entry : postData.entrySet()) {
                apiParams.putPostData(entry.getKey(), entry.getValue());
            }
        }
        // Object.class leaves the reply unmapped, so the listener has to cast or inspect it
        // itself.
        asyncRequest(apiParams, Object.class, listener);
    }

    /**
     * Reports the phone's location as the gateway's, for a gateway that has none yet.
     */
    public void gwLocationUpdate(String gwId) {
        ApiParams apiParams = params(API_GW_LOCATION_UPDATE);
        apiParams.putPostData("gwId", gwId);
        // The coordinates are read when the request is built, not later.
        apiParams.putPostData("lat", TuyaSdk.getLatitude());
        apiParams.putPostData("lon", TuyaSdk.getLongitude());
        // No listener is passed, so neither success nor failure reaches the caller.
        asyncRequest(apiParams, Boolean.class, null);
    }

    public void saveAlarm(AlarmTimerBean alarmTimer, ResultListener<Boolean> listener) {
        // Save and update post the same fields through alarmParams and differ only in the action
        // name.
        asyncRequest(alarmParams(API_ALARM_SAVE, alarmTimer), Boolean.class, listener);
    }

    public void updateAlarm(AlarmTimerBean alarmTimer, ResultListener<Boolean> listener) {
        asyncRequest(alarmParams(API_ALARM_UPDATE, alarmTimer), Boolean.class, listener);
    }

    public void getAlarmList(String devId, ResultListener<ArrayList<AlarmTimerBean>> listener) {
        ApiParams apiParams = params(API_ALARM_LIST);
        apiParams.putPostData("devId", devId);
        // The reply parses into a list of AlarmTimerBean.
        asyncArrayList(apiParams, AlarmTimerBean.class, listener);
    }

    /**
     * The user's gateways with their devices, and the user's groups.
     */
    public void queryDeviceList(ResultListener<DeviceListRespBean> listener) {
        // Only the session identifies the user; nothing else is posted.
        asyncRequest(params(API_DEV_LIST), DeviceListRespBean.class, listener);
    }

    /**
     * One gateway of the user with its devices.
     */
    public void queryGw(String gwId, ResultListener<GwDevResp> listener) {
        ApiParams apiParams = params(API_GW_GET);
        apiParams.putPostData("gwId", gwId);
        asyncRequest(apiParams, GwDevResp.class, listener);
    }

    /**
     * Has the cloud send the dps (a JSON object) to the device.
     */
    public void publishDps(String gwId, String devId, String dps, ResultListener<Boolean> listener) {
        ApiParams apiParams = deviceParams(API_DP_PUBLISH, gwId, devId);
        // dps is JSON text built by the caller and posted as it is; nothing here checks it against
        // the device schema.
        apiParams.putPostData("dps", dps);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Has the cloud ask the device to report the dps (a JSON array of dp ids; all when empty).
     */
    public void queryDps(String gwId, String devId, String dpIds, ResultListener<Boolean> listener) {
        ApiParams apiParams = deviceParams(API_DP_QUERY, gwId, devId);
        // dpIds is posted as JSON text, not as a list.
        apiParams.putPostData("dpIds", dpIds);
        // The Boolean only says whether the cloud took the query; the dp values are not part of
        // this reply.
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void renameGw(String gwId, String name, ResultListener<Boolean> listener) {
        ApiParams apiParams = params(API_GW_RENAME);
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("name", name);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Removes the gateway from the user (or the share of it).
     */
    public void removeGw(String gwId, ResultListener<Boolean> listener) {
        ApiParams apiParams = params(API_GW_REMOVE);
        apiParams.putPostData("gwId", gwId);
        // Unlike resetFactory, only gwId is posted.
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Removes the gateway from the user and has the device forget its network and user.
     */
    public void resetFactory(String gwId, String devId, ResultListener<Boolean> listener) {
        // Posts both gwId and devId through deviceParams.
        asyncRequest(deviceParams(API_DEV_RESET, gwId, devId), Boolean.class, listener);
    }

    public void saveDeviceProperty(String devId, String key, String value, ResultListener<Boolean> listener) {
        ApiParams apiParams = params(API_PROPERTY_SAVE);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("key", key);
        apiParams.putPostData("value", value);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void getDeviceProperty(String devId, ResultListener<Map> listener) {
        ApiParams apiParams = params(API_PROPERTY_GET);
        apiParams.putPostData("devId", devId);
        // Map.class leaves the reply as a raw map with no key or value types, so readers must cast
        // each entry.
        asyncRequest(apiParams, Map.class, listener);
    }

    /**
     * Statistics of one dp over periods of the given type, counted back from {@code offset}
     * (milliseconds since 1970; 0 is now), at most {@code limit} periods.
     */
    public void getDataPointStat(String devId, int dpId, String type, long offset, int limit, String groupId,
                                 String code, ResultListener<DataPointStatBean> listener) {
        ApiParams apiParams = params(API_DP_STAT);
        apiParams.putPostData("devId", devId);
        // dpId is posted as an int, even though dp ids are string keys in dps and schemaMap.
        apiParams.putPostData("dpId", dpId);
        apiParams.putPostData("type", type);
        apiParams.putPostData("offset", offset);
        apiParams.putPostData("limit", limit);
        // groupId and code are put even when null; whether the request then carries them is up to
        // ApiParams.
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("code", code);
        asyncRequest(apiParams, DataPointStatBean.class, listener);
    }

    private static ApiParams params(String apiName) {
        ApiParams apiParams = new ApiParams(apiName, "1.0");
        // The session flag is set for every action built here.
        apiParams.setSessionRequire(true);
        return apiParams;
    }

    private static ApiParams deviceParams(String apiName, String gwId, String devId) {
        ApiParams apiParams = params(apiName);
        // Both ids are always put, even when they are equal or null.
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("devId", devId);
        return apiParams;
    }

    private static ApiParams alarmParams(String apiName, AlarmTimerBean alarmTimer) {
        ApiParams apiParams = params(apiName);
        // The request carries exactly these five fields of the timer. alarmTimer must not be null,
        // because its getters are called directly.
        apiParams.putPostData("groupId", alarmTimer.getGroupId());
        apiParams.putPostData("loops", alarmTimer.getLoops());
        apiParams.putPostData("time", alarmTimer.getTime());
        apiParams.putPostData("value", alarmTimer.getValue());
        apiParams.putPostData("status", alarmTimer.getStatus());
        return apiParams;
    }
}
