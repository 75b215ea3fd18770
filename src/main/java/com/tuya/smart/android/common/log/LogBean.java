/*
 * Builds one JSON log record per line of text: toLog fills a fresh LogBean from SDK-wide state and
 * fastjson turns it into a string. LogUpload parses each such string back into a JSONObject and
 * batches several into one JSONArray per request, so the fields here become the keys the server
 * receives.
 */
package com.tuya.smart.android.common.log;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.global.TuyaGlobal;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.sdk.TuyaSdk;

public class LogBean {

    /**
     * Type tags passed to toLog and stored as logType; toLog does not check the value, so any
     * string is accepted, and LogUpload always passes TYPE_INFO.
     */
    public static final String TYPE_CLICK = "click";
    public static final String TYPE_INFO = "info";
    public static final String TYPE_ERROR = "error";
    private String log;
    private String lat;
    private String lon;
    private String battery;
    private String logType;
    /**
     * Wall-clock time in milliseconds since the epoch, set by toLog; it stays 0 if a bean is built
     * by hand and never set.
     */
    private long t;
    private String appV;
    private String sdkV;
    private String lang;
    private String nType;
    private String osSystem;
    private String platform;

    static {
        fixHelper.fixfunc(new int[]{511, 512, 513, 514, 515, 516, 517, 518, 519, 520, 521, 522, 523, 524, 525, 526, 527,
                528, 529, 530, 531, 532, 533, 534, 535});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Takes a snapshot of app, SDK, language, location, OS, platform and network type at call
     * time, so the same text logged twice gets different t values. battery is never set here and
     * stays null. fastjson reads the public getters, so the JSON holds what they return.
     */
    public static String toLog(String log, String logType) {
        // A new bean per call, so no field carries over from an earlier record.
        LogBean logBean = new LogBean();
        logBean.setLog(log);
        logBean.setAppV(TuyaSmartNetWork.mAppVersion);
        logBean.setSdkV(TuyaSmartNetWork.mSdkVersion);
        logBean.setLang(TuyaGlobal.getInstance().getLang());
        // Latitude and longitude are kept as the strings TuyaSdk returns; they are not parsed or
        // range-checked here.
        logBean.setLat(TuyaSdk.getLatitude());
        logBean.setLon(TuyaSdk.getLongitude());
        logBean.setLogType(logType);
        logBean.setT(System.currentTimeMillis());
        logBean.setOsSystem(TuyaGlobal.getInstance().getOsSystem());
        logBean.setPlatform(TuyaGlobal.getInstance().getPlatForm());
        // The network type is read from the application context at this moment, so records built
        // one after another may differ if the connection changed between calls.
        logBean.setNType(NetworkUtil.getNetworkType(TuyaSdk.getApplication()));
        return JSONObject.toJSONString(logBean);
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public String getAppV() {
        return appV;
    }

    public void setAppV(String appV) {
        this.appV = appV;
    }

    public String getSdkV() {
        return sdkV;
    }

    public void setSdkV(String sdkV) {
        this.sdkV = sdkV;
    }


    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getNType() {
        return nType;
    }

    public void setNType(String nType) {
        this.nType = nType;
    }

    public String getOsSystem() {
        return osSystem;
    }

    public void setOsSystem(String osSystem) {
        this.osSystem = osSystem;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
