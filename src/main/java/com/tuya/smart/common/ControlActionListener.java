/*
 * Turns the MQTT result of one publish into an IControlCallback call: success calls onSuccess, and
 * failure calls onError with an empty first argument and the throwable's message.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class ControlActionListener implements IMqttActionListener {
    MqttClientModel model;
    IControlCallback callback;

    static {
        fixHelper.fixfunc(new int[]{26570, 26571, 26572});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ControlActionListener(MqttClientModel model, IControlCallback callback) {
        this.model = model;
        this.callback = callback;
    }
    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        // A null callback is allowed, and the result is then dropped.
        if(callback != null){
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        if(callback != null){
            // getMessage can return null, which is passed on unchanged.
            callback.onError("",throwable.getMessage());
        }
    }
}
