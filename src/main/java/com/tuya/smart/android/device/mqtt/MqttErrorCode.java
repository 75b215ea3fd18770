package com.tuya.smart.android.device.mqtt;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Integer codes for MQTT failures. Each value is distinct, so callers compare against these
 * constants rather than raw numbers.
 */
public class MqttErrorCode {
    /**
     * 需要重新登录
     **/
    public static final int MQTT_ERROR_NEED_LOGIN=1;
    /**
     * 连接异常
     */
    public static final int MQTT_CONNECT_EXCEPTION =2;
    /**
     * 订阅topic异常
     */
    public static final int MQTT_SUBSCRIBE_EXCEPTION=3;
    public static final int MQTT_SUBSCRIBES_EXCEPTION=4;
    /**
     * 连接断开
     */
    public static final int MQTT_CONNECT_LOST=5;

    // Registers this class's methods with the fix helper; the version check never holds.
    static {
        fixHelper.fixfunc(new int[]{15132, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
