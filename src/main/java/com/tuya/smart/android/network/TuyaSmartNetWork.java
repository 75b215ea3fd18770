package com.tuya.smart.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Network settings of the SDK: app secret and versions used to sign requests, the MQTT broker,
 * the cloud region, and the connectivity checks.
 */
public class TuyaSmartNetWork {

    /**
     * Broadcast sent when the data connection to the cloud is lost.
     */
    public static final String ACTION_DATA_CONNECTION_FAIL = "com.tuya.smart.action.DATA_CONNECTION_FAIL";

    /**
     * Cloud regions; the region's id travels as {@code service} in the mobile info.
     */
    public enum RegionConfig {
        AY("AY"),
        US("US");

        private final String id;

        RegionConfig(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static String mAppSecret;
    public static String mAppVersion;
    public static String mSdkVersion;
    /**
     * True: requests are signed with the MD5 signature; false: with the security library.
     */
    public static boolean mSdk;
    public static String mqttUrl;
    public static int mqttQos;

    private static RegionConfig sRegion = RegionConfig.AY;

    public static Context getAppContext() {
        return TuyaSdk.getApplication();
    }

    public static RegionConfig getRegion() {
        return sRegion;
    }

    public static void setRegion(RegionConfig region) {
        sRegion = region;
    }

    /**
     * True when any network is connected.
     */
    public static boolean hasConnection() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    public static boolean hasWifiConnection() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = getAppContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * MQTT user name for the logged-in user's session.
     */
    public static native String getMqttUserName();

    /**
     * MQTT password for the logged-in user's session.
     */
    public static native String getMqttPassword();

    /**
     * MQTT client id of this phone.
     */
    public static native String getMqttClientId();
}
