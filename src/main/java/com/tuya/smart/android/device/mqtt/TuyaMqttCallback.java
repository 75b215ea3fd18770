package com.tuya.smart.android.device.mqtt;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.common.MqttClientModel;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Paho callback bound to one context and MQTT model. Paho calls connectionLost, messageArrived and
 * deliveryComplete from its own client thread.
 */
public class TuyaMqttCallback implements MqttCallback {

    private MqttClientModel mMqttModel;

    private Context context;

    public final static String TAG = "TuyaMqttCallbackggg";

    // Registers this class's methods with the fix helper; the version check never holds.
    static {
        fixHelper.fixfunc(new int[]{29814, 29815, 29816, 29817});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public TuyaMqttCallback(Context context, MqttClientModel mValue) {
        this.context = context;
        this.mMqttModel = mValue;
    }

    @Override
    public void connectionLost(Throwable throwable) {
    }

    @Override
    public void messageArrived(final String topic, final MqttMessage mqttMessage) throws Exception {
    }


    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
    }

}
