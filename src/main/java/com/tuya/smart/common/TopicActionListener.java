/*
 * Reports the outcome of one single-topic subscribe or unsubscribe to the model. Success sets the
 * shared subscribed flag, and failure clears it and asks the model to reconnect.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class TopicActionListener implements IMqttActionListener {
    MqttClientModel model;
    String topic;

    static {
        fixHelper.fixfunc(new int[]{26448, 26449, 26450});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TopicActionListener(MqttClientModel model,String topic) {
        this.model = model;
        this.topic = topic;
    }
    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        // compareAndSet logs only on the change from false to true, so later successes while
        // already subscribed stay silent.
        if (model.getSubscribed().compareAndSet(false, true)) {
            L.d("MqttClientModel","Mqtt subscribe " + topic + " success");
        }
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        model.getSubscribed().set(false);
        // The flag is cleared first, so it stays false whether or not reconnect starts a new
        // connect.
        model.reconnect();

        L.e("MqttClientModel","Mqtt subscribe failed");
    }
}
