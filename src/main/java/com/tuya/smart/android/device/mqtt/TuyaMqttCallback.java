package com.tuya.smart.android.device.mqtt;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.event.MqttArrivedEventModel;
import com.tuya.smart.common.MqttClientModel;
import com.tuya.smart.sdk.TuyaSdk;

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

    /**
     * The broker went away: the model starts over (its heartbeat connects again) and the app is
     * told that MQTT is down.
     */
    @Override
    public void connectionLost(Throwable throwable) {
        L.d(TAG, "connectionLost " + throwable);
        mMqttModel.resetState();
        TuyaSdk.getEventBus().post(new MqttStatusEventModel(false));
    }

    /**
     * Hands the message to the SDK's event bus, where the device manager dispatches it.
     */
    @Override
    public void messageArrived(final String topic, final MqttMessage mqttMessage) throws Exception {
        L.d(TAG, "messageArrived " + topic);
        MqttArrivedEventModel event = new MqttArrivedEventModel();
        event.setTopic(topic);
        event.setMessage(mqttMessage);
        TuyaSdk.getEventBus().post(event);
    }


    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        L.d(TAG, "deliveryComplete " + iMqttDeliveryToken.getMessageId());
    }

}
