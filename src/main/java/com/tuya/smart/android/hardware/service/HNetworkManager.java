package com.tuya.smart.android.hardware.service;

import java.util.Map;

/**
 * Builds and sends the LAN frames ({@link com.tuya.smart.android.hardware.intranet.frame.TuyaFrame})
 * on a gateway's connection.
 */
public class HNetworkManager {
    private static HNetworkManager sInstance;

    public static synchronized HNetworkManager getInstance() {
        if (sInstance == null) {
            sInstance = new HNetworkManager();
        }
        return sInstance;
    }

    private HNetworkManager() {
    }

    /**
     * Sends a CONTROL frame with the dps (dp id to value) for one device of the gateway.
     */
    public native void control(TCPConnect connect, String gwId, String devId, String uuid, Map<String, Object> dps);

    /**
     * Sends an AP_CONFIG frame giving a gateway in AP mode the Wi-Fi to join.
     */
    public native void configAp(TCPConnect connect, String gwId, String ssid, String password);
}
