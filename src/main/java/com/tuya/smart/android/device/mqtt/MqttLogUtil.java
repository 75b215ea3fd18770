/*
 * Static helpers that pass MQTT messages to L under the fixed TAG; the private constructor
 * prevents instances.
 */
package com.tuya.smart.android.device.mqtt;

import android.util.Log;

import com.tuya.smart.android.common.utils.L;

/**
 * Log of the MQTT client (Paho trace output), under one tag.
 */
public class MqttLogUtil {
    public static final String TAG = "TuyaMqtt";

    private MqttLogUtil() {
    }

    public static void d(String msg) {
        L.d(TAG, msg);
    }

    public static void e(String msg) {
        L.e(TAG, msg);
    }

    public static void e(String msg, Exception e) {
        // The stack trace is appended after a newline, so the message and the trace go out as one
        // entry.
        L.e(TAG, msg + "\n" + Log.getStackTraceString(e));
    }
}
