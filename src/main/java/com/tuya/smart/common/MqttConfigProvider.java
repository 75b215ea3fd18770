package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.model.IMqttManager;

/**
 * Same shape as MqttConfigImpl: no fields, and topic, username and password come from native
 * getters on each call.
 */
public class MqttConfigProvider implements IMqttManager {
    static {
        fixHelper.fixfunc(new int[]{12773, 12774, 12775, 12776});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MqttConfigProvider() {
    }

    @Override
    public native String getUserTopic();

    @Override
    public native String getPassword();

    @Override
    public native String getUsername();
}
