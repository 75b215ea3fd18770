package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.model.IMqttManager;

/**
 * Has no fields; topic, username and password all come from native getters on each call.
 * MqttConfigProvider has the same shape.
 */
public class MqttConfigImpl implements IMqttManager {
    static {
        fixHelper.fixfunc(new int[]{16925, 16926, 16927, 16928});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MqttConfigImpl() {
    }

    @Override
    public native String getUserTopic();

    @Override
    public native String getPassword();

    @Override
    public native String getUsername();
}
