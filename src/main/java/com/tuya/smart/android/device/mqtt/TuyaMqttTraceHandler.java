/*
 * Passes trace output from the Paho Android MQTT service to MqttLogUtil, joining tag and message
 * into one line; debug traces go to the debug level, while errors and exceptions go to the error
 * level, with the exception passed along.
 */
package com.tuya.smart.android.device.mqtt;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.eclipse.paho.android.service.MqttTraceHandler;

public class TuyaMqttTraceHandler implements MqttTraceHandler {
    // Registers this class's methods with the fix helper; the version check never holds.
    static {
        fixHelper.fixfunc(new int[]{10374, 10375, 10376, 10377});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public TuyaMqttTraceHandler() {
    }

    @Override
    public void traceDebug(String tag, String message) {
        // Two spaces separate tag and message, so tag "Conn" and message "connect" log as "Conn
        // connect".
        MqttLogUtil.d(tag + "  " + message);
    }

    @Override
    public void traceError(String tag, String message) {
        MqttLogUtil.e(tag + "  " + message);
    }

    @Override
    public void traceException(String tag, String message, Exception ex) {
        MqttLogUtil.e(tag + "  " + message, ex);
    }
}
