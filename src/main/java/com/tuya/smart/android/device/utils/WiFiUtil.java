/*
 * Static helpers over the system WifiManager. getCurrentSSID turns the connected SSID into a bare
 * name, or into null when there is no usable one. removeNetwork deletes every saved configuration
 * whose unquoted SSID equals the given one and then saves. Both methods go through the application
 * context and return quietly when the service or its data is missing.
 */
package com.tuya.smart.android.device.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Reads and changes the phone's Wi-Fi connection for the add-device screens.
 */
public class WiFiUtil {

    /**
     * Android reports this placeholder instead of the real name when the SSID cannot be read, so
     * it is treated like no network.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * SSID of the Wi-Fi network the phone is connected to, without the quotes Android puts around
     * it; null when there is none.
     */
    public static String getCurrentSSID(Activity activity) {
        // Taken from the application context, because a Wi-Fi service obtained from an activity
        // context can leak that activity on older Android versions.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return null;
        }
        String ssid = unquote(info.getSSID());
        if (TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        return ssid;
    }

    /**
     * Removes every saved network with this SSID from the phone, so it does not reconnect to it.
     */
    public static void removeNetwork(Activity activity, String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return;
        }
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        for (WifiConfiguration config : configs) {
            // Saved configurations hold the SSID in quotes, so both sides are compared unquoted: a
            // config SSID of "Home" in quotes matches ssid Home.
            if (ssid.equals(unquote(config.SSID))) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
        // Called even when nothing matched, which then only rewrites the unchanged list.
        wifiManager.saveConfiguration();
    }

    private static String unquote(String ssid) {
        // Strips exactly one pair of surrounding quotes. The 6-character quoted "Home" becomes the
        // 4-character Home. A lone quote character would pass both startsWith and endsWith, so the
        // length check of 2 keeps it unchanged instead of cutting it to nothing.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
