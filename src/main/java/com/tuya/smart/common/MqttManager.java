/*
 * Wraps one lazily created Paho MqttAsyncClient whose server URI, client id, credentials and QoS
 * come from a Connection. connect must succeed before publish, subscribe or unsubscribe do
 * anything; otherwise they report a not-connected MqttException to their listener at once. All
 * public methods synchronize on the manager. The connect outcome is delivered on Paho's thread,
 * where it resets the volatile connectStarted. Connect and disconnect outcomes are also posted to
 * TuyaSdk's event bus as MqttStatusEventModel.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.tuya.smart.android.device.mqtt.Connection;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.device.mqtt.MqttLogUtil;
import com.tuya.smart.sdk.TuyaSdk;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The MQTT client behind {@link MqttClientModel}, over Paho's {@link MqttAsyncClient}. The client
 * is created on the first {@link #connect}. Operations that cannot start (no client, not
 * connected, a Paho error) report through the listener's {@code onFailure}, with a null token.
 */
public class MqttManager {
    /**
     * Serves both as Paho's connection timeout in seconds and, times 1000, as the window in
     * milliseconds during which a repeated connect is skipped.
     */
    static final int CONNECT_TIMEOUT_SECONDS = 5;
    /**
     * Supplies the server URI, client id, optional user name and password, and the single QoS used
     * for every publish and subscribe.
     */
    private final Connection connection;
    /**
     * Created on the first connect and never replaced afterwards, so the server URI and client id
     * read at that moment stay fixed for the manager's life.
     */
    private MqttAsyncClient client;
    /**
     * Held here so that a callback set before the client exists is still applied when connect
     * creates it.
     */
    private MqttCallback callback;
    /**
     * When the connect under way started (0: none), so a second one waits for its outcome.
     */
    private volatile long connectStarted;

    public MqttManager(Connection connection) {
        this.connection = connection;
    }

    /**
     * Connects with the connection's credentials; does nothing while already connected or while
     * a connect is under way (for at most its timeout). The outcome also goes to the SDK's event
     * bus as an {@link MqttStatusEventModel}.
     */
    public synchronized void connect(final IMqttActionListener listener) throws MqttException {
        if (client == null) {
            client = new MqttAsyncClient(connection.getServerUri(), connection.getClientId(),
                    new MemoryPersistence());
            client.setCallback(callback);
        }
        // Example: a connect started at 10000 ms and the clock reads 12000; 10000 + 5000 > 12000,
        // so the call returns. At 15001 the check passes and a new attempt starts, even if the
        // first never answered. With connectStarted at 0, the sum is below any real clock, so the
        // check never blocks.
        if (client.isConnected() || connectStarted + CONNECT_TIMEOUT_SECONDS * 1000L > System.currentTimeMillis()) {
            return;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions from earlier sessions, so topics
        // must be subscribed again after every connect.
        options.setCleanSession(true);
        // a connect no broker answers fails soon, so the next attempt can start
        options.setConnectionTimeout(CONNECT_TIMEOUT_SECONDS);
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        // An empty or null user name or password is left unset rather than sent as an empty value.
        if (!TextUtils.isEmpty(connection.getUserName())) {
            options.setUserName(connection.getUserName());
        }
        if (!TextUtils.isEmpty(connection.getPassword())) {
            options.setPassword(connection.getPassword().toCharArray());
        }
        // client.connect returns before the outcome is known, so this timestamp is what makes a
        // second call, made while the first is still pending, return early.
        connectStarted = System.currentTimeMillis();
        // The caller's listener may be null. The wrapper resets the window, calls that listener if
        // there is one, and then posts the status event.
        client.connect(options, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                // Resetting to 0 ends the window, so a later connect after this outcome, for
                // example after disconnecting, starts at once.
                connectStarted = 0;
                if (listener != null) {
                    listener.onSuccess(token);
                }
                TuyaSdk.getEventBus().post(new MqttStatusEventModel(true));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                connectStarted = 0;
                MqttLogUtil.e("connect failed: " + exception);
                if (listener != null) {
                    listener.onFailure(token, exception);
                }
                TuyaSdk.getEventBus().post(new MqttStatusEventModel(false));
            }
        });
    }

    /**
     * Disconnects if connected; errors are dropped, since the client is left either way.
     */
    public synchronized void disConnect() {
        if (client != null && client.isConnected()) {
            try {
                // MqttAsyncClient.disconnect only starts the disconnect, so the false status is
                // posted when the request is accepted, not when it completes.
                client.disconnect();
                TuyaSdk.getEventBus().post(new MqttStatusEventModel(false));
            } catch (MqttException e) {
                MqttLogUtil.e("disconnect failed", e);
            }
        }
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    public synchronized void publish(IMqttActionListener listener, String topic, String msg) {
        if (!checkConnected(listener)) {
            return;
        }
        try {
            // The text is encoded with the platform default charset. A null msg throws
            // NullPointerException out of publish; it does not reach the listener.
            MqttMessage message = new MqttMessage(msg.getBytes());
            message.setQos(connection.getQos());
            // The caller's listener gets Paho's completion or error directly, and a null listener
            // is allowed.
            client.publish(topic, message, null, listener);
        } catch (MqttException e) {
            fail(listener, e);
        }
    }

    public synchronized void subscribe(String topic, IMqttActionListener listener) {
        if (!checkConnected(listener)) {
            return;
        }
        try {
            client.subscribe(topic, connection.getQos(), null, listener);
        } catch (MqttException e) {
            fail(listener, e);
        }
    }

    public synchronized void subscribeTopics(String[] topics, IMqttActionListener listener) {
        if (!checkConnected(listener)) {
            return;
        }
        // Every topic gets the connection's single QoS, and the QoS array is sized to match the
        // topics, as the array form of subscribe pairs them by index.
        int[] qos = new int[topics.length];
        for (int i = 0; i < qos.length; i++) {
            qos[i] = connection.getQos();
        }
        try {
            client.subscribe(topics, qos, null, listener);
        } catch (MqttException e) {
            fail(listener, e);
        }
    }

    public synchronized void unsubscribe(String topic, IMqttActionListener listener) {
        if (!checkConnected(listener)) {
            return;
        }
        try {
            client.unsubscribe(topic, null, listener);
        } catch (MqttException e) {
            fail(listener, e);
        }
    }

    public synchronized void unsubscribeTopics(String[] topics, IMqttActionListener listener) {
        if (!checkConnected(listener)) {
            return;
        }
        try {
            client.unsubscribe(topics, null, listener);
        } catch (MqttException e) {
            fail(listener, e);
        }
    }

    /**
     * Sets the callback of arriving messages and lost connections; null removes it. Kept for a
     * client created later.
     */
    public synchronized void setCallback(MqttCallback callback) {
        // The new callback replaces any earlier one on an existing client; it is also applied to a
        // client that connect creates later.
        this.callback = callback;
        if (client != null) {
            client.setCallback(callback);
        }
    }

    /**
     * When not connected, the failure reaches the listener at once on the caller's thread, while
     * Paho's results arrive later on Paho's own thread.
     */
    private boolean checkConnected(IMqttActionListener listener) {
        if (isConnected()) {
            return true;
        }
        fail(listener, new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
        return false;
    }

    private static void fail(IMqttActionListener listener, MqttException e) {
        if (listener != null) {
            // The token is null because no Paho operation was started, so listeners must not
            // assume a token.
            listener.onFailure(null, e);
        }
    }
}
