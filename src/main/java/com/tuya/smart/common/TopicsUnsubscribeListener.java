/*
 * Handles the result of a batch unsubscribe from the model's unsubscribeTopic path. It drives the
 * same subscribed flag as the subscribe listeners: a successful unsubscribe sets it true, and a
 * failure clears it and calls reconnect.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class TopicsUnsubscribeListener implements IMqttActionListener {
    MqttClientModel model;
    String[] topics;

    static {
        fixHelper.fixfunc(new int[]{26823, 26824, 26825});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TopicsUnsubscribeListener(MqttClientModel model,String[] topics) {
        this.model = model;
        this.topics = topics;
    }
    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        if (model.getSubscribed().compareAndSet(false, true)) {
            L.d("MqttClientModel","Mqtt unsubscribe " + Arrays.toString(topics) + " success");
        }
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        // By then the topics are already gone from the model's topics list, and a failure does not
        // put them back.
        model.getSubscribed().set(false);
        model.reconnect();

        L.e("MqttClientModel","Mqtt unsubscribe  failed");
    }
}
