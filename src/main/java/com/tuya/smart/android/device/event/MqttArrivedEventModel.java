package com.tuya.smart.android.device.event;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Pairs an MQTT topic with the message that arrived on it.
 */
public class MqttArrivedEventModel {
    private String topic;
    private MqttMessage message;

    static {
        // Binds the native method bodies when the class is loaded
        fixHelper.fixfunc(new int[]{438, 439, 440, 441, 442});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    public MqttArrivedEventModel() {
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public MqttMessage getMessage() {
        return message;
    }

    public void setMessage(MqttMessage message) {
        this.message = message;
    }
}
