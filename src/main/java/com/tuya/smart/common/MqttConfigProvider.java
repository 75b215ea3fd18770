package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.model.IMqttManager;
import com.tuya.smart.android.network.TuyaSmartNetWork;

/**
 * Same shape as MqttConfigImpl: no fields, and topic, username and password are read from the
 * logged-in user on each call.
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

    /**
     * The logged-in user's own topic: the cloud's commands about the user's gateways arrive
     * there.
     */
    @Override
    public String getUserTopic() {
        return MqttConfigImpl.USER_TOPIC_PREFIX + getUsername();
    }

    @Override
    public String getPassword() {
        return TuyaSmartNetWork.getMqttPassword();
    }

    @Override
    public String getUsername() {
        return TuyaSmartNetWork.getMqttUserName();
    }
}
