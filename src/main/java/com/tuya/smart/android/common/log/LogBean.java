package com.tuya.smart.android.common.log;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.global.TuyaGlobal;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * One log record; toLog serialises it to a JSON string.
 */
public class LogBean {

    /**
     * Values intended for logType.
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
     * Creation time in milliseconds since the epoch, set by toLog.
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
     * stays null. fastjson reads the public getters, which are native, so the JSON depends on
     * them.
     */
    public static String toLog(String log, String logType) {
        LogBean logBean = new LogBean();
        logBean.setLog(log);
        logBean.setAppV(TuyaSmartNetWork.mAppVersion);
        logBean.setSdkV(TuyaSmartNetWork.mSdkVersion);
        logBean.setLang(TuyaGlobal.getInstance().getLang());
        logBean.setLat(TuyaSdk.getLatitude());
        logBean.setLon(TuyaSdk.getLongitude());
        logBean.setLogType(logType);
        logBean.setT(System.currentTimeMillis());
        logBean.setOsSystem(TuyaGlobal.getInstance().getOsSystem());
        logBean.setPlatform(TuyaGlobal.getInstance().getPlatForm());
        logBean.setNType(NetworkUtil.getNetworkType(TuyaSdk.getApplication()));
        return JSONObject.toJSONString(logBean);
    }

    public native String getLog();

    public native void setLog(String log);

    public native String getLat();

    public native void setLat(String lat);

    public native String getLon();

    public native void setLon(String lon);

    public native String getBattery();

    public native void setBattery(String battery);

    public native String getLogType();

    public native void setLogType(String logType);

    public native long getT();

    public native void setT(long t);

    public native String getAppV();

    public native void setAppV(String appV);

    public native String getSdkV();

    public native void setSdkV(String sdkV);


    public native String getLang();

    public native void setLang(String lang);

    public native String getNType();

    public native void setNType(String nType);

    public native String getOsSystem();

    public native void setOsSystem(String osSystem);

    public native String getPlatform();

    public native void setPlatform(String platform);
}
