/*
 * Static entry point that asks the shared MQTT client to reconnect. The class holds no state, so
 * creating an instance adds nothing to the static method.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.common.MqttClientModel;

public class MqttManager {

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{17790, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * 重启连接mqtt
     */
    public static void reConnectMqtt() {
        MqttClientModel.getInstance().reconnect();
    }

    public MqttManager() {
    }
}
