/*
 * Holds the SDK's process-wide network settings in static fields and hands them out through static
 * getters. init must run first: it stores the URL provider, then fills the app key and secret, the
 * app version and the first MQTT broker, because those lookups read the provider. Every host
 * lookup asks a Java system property first and falls back to the provider, so a property set at
 * any time wins over the provider on the next call. The connectivity checks and the MQTT user
 * name, password and client id read the running application through TuyaSdk.
 */
package com.tuya.smart.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.storage.SessionControl;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Network settings of the SDK: app secret and versions used to sign requests, the MQTT broker,
 * the cloud region, and the connectivity checks.
 * <p>
 * It is also the one settings source of the hosts: Java system properties ({@code stencil.*},
 * below) name the cloud API, the MQTT broker, the H5 config and the LAN device; without them the
 * hosts come from the {@link ApiUrlProvider} given to {@link #init}, or the defaults the code names.
 */
public class TuyaSmartNetWork {

    /** Cloud API URL. */
    public static final String SETTING_API_URL = "stencil.api.url";
    /** MQTT broker host and port. */
    public static final String SETTING_MQTT_HOST = "stencil.mqtt.host";
    /**
     * Read as an integer; a value that does not parse falls back to DEFAULT_MQTT_PORT.
     */
    public static final String SETTING_MQTT_PORT = "stencil.mqtt.port";
    /** H5 config URL. */
    public static final String SETTING_H5_URL = "stencil.h5.url";
    /** Base URL of the web pages the menus open (FAQ, privacy, website). */
    public static final String SETTING_WEB_URL = "stencil.web.url";
    /** Address of the device/gateway the app talks to on the LAN, and its ports. */
    public static final String SETTING_LAN_HOST = "stencil.lan.host";
    public static final String SETTING_LAN_UDP_PORT = "stencil.lan.udp.port";
    public static final String SETTING_LAN_TCP_PORT = "stencil.lan.tcp.port";
    /** App key ({@code clientId}) and secret the requests are signed with. */
    public static final String SETTING_APP_KEY = "stencil.app.key";
    public static final String SETTING_APP_SECRET = "stencil.app.secret";

    /**
     * Port of the MQTT broker when no setting names one.
     */
    public static final int DEFAULT_MQTT_PORT = 80;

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

    /**
     * Null until init or loadAppKeys runs, then the setting's value or an empty string.
     */
    public static String mAppKey;
    public static String mAppSecret;
    public static String mAppVersion;
    public static String mSdkVersion;
    /**
     * True: requests are signed with the MD5 signature; false: with the security library.
     */
    public static boolean mSdk;
    /**
     * Taken from the first broker of getMqttUrls at init time, or null when there is none; later
     * setting changes do not update it.
     */
    public static String mqttUrl;
    public static int mqttQos;

    /**
     * Stays AY until setRegion is called; it is kept only in memory, so each process starts at AY.
     */
    private static RegionConfig sRegion = RegionConfig.AY;
    private static ApiUrlProvider sUrlProvider;
    /**
     * Built once by getMqttClientId; volatile so that other threads see the cached id once it is
     * written.
     */
    private static volatile String sClientId;

    /**
     * Reads the app key and secret, the versions and the MQTT broker; {@code urlProvider} gives
     * the hosts that no setting names.
     */
    public static void init(Context context, ApiUrlProvider urlProvider) {
        // Stored first because getMqttUrls below falls back to this provider.
        sUrlProvider = urlProvider;
        loadAppKeys();
        mSdk = true;
        try {
            mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure of the package lookup leaves an empty version rather than null.
            mAppVersion = "";
        }
        mSdkVersion = "1.0";
        String[] mqtt = getMqttUrls();
        // With no setting and no provider the list is empty, and mqttUrl becomes null.
        mqttUrl = mqtt.length > 0 ? mqtt[0] : null;
        mqttQos = 1;
    }

    /**
     * Reads the app key and secret from the settings while they are not known, so settings made
     * after {@link #init} still count.
     */
    public static void loadAppKeys() {
        // Only an empty key is replaced, so once a non-empty key is loaded, later setting changes
        // are ignored; an empty read is retried on the next call.
        if (TextUtils.isEmpty(mAppKey)) {
            mAppKey = getSetting(SETTING_APP_KEY, "");
        }
        if (TextUtils.isEmpty(mAppSecret)) {
            mAppSecret = getSetting(SETTING_APP_SECRET, "");
        }
    }

    /**
     * The value of setting {@code key}, or {@code defaultValue} when it is not set.
     */
    public static String getSetting(String key, String defaultValue) {
        // Unset and empty properties both count as absent, so a property set to "" still yields
        // defaultValue, even a null default.
        String value = System.getProperty(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static int getSetting(String key, int defaultValue) {
        String value = System.getProperty(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // The value is trimmed before parsing, so " 8883 " gives 8883; "abc" or a value of only
        // spaces fails to parse and gives defaultValue.
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The URL the cloud requests are posted to.
     */
    public static String getApiUrl() {
        // The setting wins over the provider; with neither, the result is null.
        return getSetting(SETTING_API_URL, sUrlProvider == null ? null : sUrlProvider.getOldApiUrl());
    }

    /**
     * The cloud URL handed to a device during activation.
     */
    public static String getGwApiUrl() {
        return getSetting(SETTING_API_URL, sUrlProvider == null ? null : sUrlProvider.getOldGwApiUrl());
    }

    /**
     * The MQTT brokers of the app ({@code tcp://host}, the port apart), first one first.
     */
    public static String[] getMqttUrls() {
        // The null default makes an unset property come back null, which selects the provider
        // branch.
        String host = getSetting(SETTING_MQTT_HOST, null);
        if (host != null) {
            return new String[]{"tcp://" + host};
        }
        return sUrlProvider == null ? new String[0] : sUrlProvider.getOldMqttUrl();
    }

    /**
     * The MQTT brokers handed to a device during activation.
     */
    public static String[] getGwMqttUrls() {
        String host = getSetting(SETTING_MQTT_HOST, null);
        if (host != null) {
            // Unlike getMqttUrls, the device gets the bare host h with no scheme.
            return new String[]{host};
        }
        return sUrlProvider == null ? new String[0] : sUrlProvider.getOldGwMqttUrl();
    }

    public static int getMqttPort() {
        return getSetting(SETTING_MQTT_PORT, DEFAULT_MQTT_PORT);
    }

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
        // Also false when there is no application context, no ConnectivityManager or no active
        // network.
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
    public static String getMqttUserName() {
        // The user manager is asked only once the application is set; before that, or with no user
        // or no uid, the name is empty.
        User user = TuyaSdk.getApplication() == null ? null : SyteNoUserManager.getInstance().getUser();
        return user == null || user.getUid() == null ? "" : user.getUid();
    }

    /**
     * MQTT password for the logged-in user's session.
     */
    public static String getMqttPassword() {
        String sid = SessionControl.getSID();
        return sid == null ? "" : sid;
    }

    /**
     * MQTT client id of this phone.
     */
    public static String getMqttClientId() {
        if (sClientId == null) {
            Context context = getAppContext();
            // Without an application context the id starts empty and falls through to the random
            // branch.
            String id = context == null ? "" : PhoneUtil.getDeviceID(context);
            if (TextUtils.isEmpty(id)) {
                // The fallback is the hex form of a random double's bits, for example
                // 3fe0000000000000 for 0.5; it lasts only for this process, because sClientId is
                // kept in memory.
                id = Long.toHexString(Double.doubleToLongBits(Math.random()));
            }
            sClientId = "android_" + id;
        }
        return sClientId;
    }
}
