/*
 * MQTT action callback tied to one MqttClientModel. Success sets the model's connecting flag to
 * true. Failure sends an ACTION_DATA_CONNECTION_FAIL broadcast through the network app context and
 * resets the model's connecting and subscribed flags.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class ClientActionListener implements IMqttActionListener {
    MqttClientModel model;

    static {
        fixHelper.fixfunc(new int[]{30083, 30084, 30085});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ClientActionListener(MqttClientModel model) {
        this.model = model;
    }
    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        // Writes the model's own AtomicBoolean, so the model sees the change on its next check.
        model.getConnecting().set(true);
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        TuyaSmartNetWork.getAppContext().sendBroadcast(new Intent(TuyaSmartNetWork.ACTION_DATA_CONNECTION_FAIL));
        model.resetState();
    }
}
