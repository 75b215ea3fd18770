package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.model.IMqttManager;
import com.tuya.smart.android.network.TuyaSmartNetWork;

/**
 * Has no fields; topic, username and password are read from the logged-in user on each call.
 * MqttConfigProvider has the same shape.
 */
public class MqttConfigImpl implements IMqttManager {
    /**
     * Topics of the users, followed by the user id.
     */
    public static final String USER_TOPIC_PREFIX = "smart/mb/user/";

    static {
        fixHelper.fixfunc(new int[]{16925, 16926, 16927, 16928});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MqttConfigImpl() {
    }

    /**
     * The logged-in user's own topic: the cloud's commands about the user's gateways arrive
     * there.
     */
    @Override
    public String getUserTopic() {
        return USER_TOPIC_PREFIX + getUsername();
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
