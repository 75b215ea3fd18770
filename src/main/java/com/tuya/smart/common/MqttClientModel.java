/*
 * Lazily created singleton that owns one MQTT connection, built from TuyaSmartNetWork settings and
 * driven through a MqttManager. Construction sets up the connection and a SafeHandler heartbeat
 * that handles message 10000 every ten seconds. It also registers the incoming-message callback, a
 * network-status listener and a KeepAliveAlarm. Connects, reconnects and cleanups are started by
 * network events, the heartbeat and the listener classes, which all share the connecting and
 * subscribed flags.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.model.IMqttManager;
import com.tuya.smart.android.device.model.IMqttModel;
import com.tuya.smart.android.device.mqtt.Connection;
import com.tuya.smart.android.device.mqtt.IMqttCallback;
import com.tuya.smart.android.device.mqtt.KeepAliveAlarm;
import com.tuya.smart.android.device.mqtt.TuyaMqttCallback;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class MqttClientModel extends BaseModel implements Handler.Callback,NetWorkStatusEvent, IMqttModel {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile MqttClientModel instance;

    /**
     * Time of the last counted reconnect attempt, zero before the first; scheduleReconnect and
     * doReconnect compare it with the clock.
     */
    private long lastRetryTime;
    /**
     * Only grows and stops at three; from three on, scheduleReconnect waits 5000 ms between
     * attempts instead of 1000.
     */
    private int retryCount;

    private Connection connection;
    private IMqttCallback callback;

    private SafeHandler handler;

    private IMqttActionListener actionListener;
    private TuyaMqttCallback tuyaCallback;
    private MqttManager mqttManager;

    /**
     * Topics recorded by subscribeTopics and dropped by removeTopic, kept free of duplicates.
     */
    private ArrayList<String> topics = new ArrayList<String>();
    /**
     * Set true when a connect starts or succeeds and false on failure or cleanup; the reconnect
     * paths skip connecting only when it is true and the manager also reports a live connection.
     */
    private AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Flipped true by the first successful topic listener, and cleared on listener failure,
     * resetState or cleanup.
     */
    private AtomicBoolean subscribed = new AtomicBoolean(false);

    static {
        fixHelper.fixfunc(new int[]{18068, 18069, 18070, 18071, 18072, 18073, 18074, 18075, 18076, 18077, 18078, 18079,
                18080, 18081, 18082, 18083, 18084, 18085, 18086, 18087, 18088, 18089, 18090, 18091, 18092, 18093, 18094,
                18095, 18096, 18097, 18098});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The unsynchronized read skips the lock once the instance exists, and the second check inside
     * the lock stops two threads that both saw null from building two instances.
     */
    public static MqttClientModel getInstance() {
        if(instance == null) {
            synchronized (MqttClientModel.class) {
                if(instance == null) {
                    instance = new MqttClientModel(TuyaSmartNetWork.getAppContext());
                }
            }
        }

        return instance;
    }

    private MqttClientModel(Context context) {
        super(context);

        // Must run first: it creates the handler, manager and callback object that startHeartbeat
        // and createCallback use.
        initialize();

        startHeartbeat();
        createCallback();
        NetWorkStatusEventModel.addListener(this);
        new KeepAliveAlarm(context, this).start();
    }

    private void initialize() {
        resetState();

        actionListener = new MqttActionListener();
        tuyaCallback = new TuyaMqttCallback(context, this);

        String[] mqttUrls = TuyaSmartNetWork.getMqttUrls();
        String serverUri = (mqttUrls.length > 0 ? mqttUrls[0] : TuyaSmartNetWork.mqttUrl) + ":" + TuyaSmartNetWork.getMqttPort();
        String userName = TuyaSmartNetWork.getMqttUserName();
        String password = TuyaSmartNetWork.getMqttPassword();
        String clientId = TuyaSmartNetWork.getMqttClientId();

        // All three credentials must be non-empty to use the authenticated connection with the
        // configured mqttQos; if any one is missing, a fixed client id and the value 0 in that
        // position are used instead.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(clientId)) {
            connection = new Connection(clientId, serverUri, TuyaSmartNetWork.mqttQos, userName, password);
        } else {
            connection = new Connection("clientid_mqtt_android", serverUri, 0);
        }
        mqttManager = new MqttManager(connection);

        // Created last among the fields, and the constructor's heartbeat step depends on it.
        handler = new SafeHandler(this);
    }

    private MqttAndroidClient createClient(Context context, String serverUri, String clientId) {
        return new MqttAndroidClient(context, serverUri, clientId);
    }

    /**
     * Besides resetting both flags and disconnecting, this removes every pending handler message
     * including the heartbeat. Nothing then retries until a network event or a connect call
     * succeeds and its listener restarts the heartbeat.
     */
    private void cleanup() {
        connecting.set(false);
        subscribed.set(false);
        mqttManager.disConnect();
        handler.removeCallbacksAndMessages(null);
        stopHeartbeat();
    }

    @Override
    public void connect() {
        try {
            // Marked before the call; if connect throws, cleanup sets it back to false and stops
            // the heartbeat.
            connecting.set(true);
            mqttManager.connect(actionListener);
        } catch (Exception e) {
            L.e("MqttClientModel", e.toString());
            cleanup();
        }
    }
    /**
     * Connects unless the model is both flagged as connecting and actually connected; with no
     * network it cleans up instead. Unlike doReconnect it does no retry counting.
     */
    public void reconnect() {
        if (checkNetwork()) {
            if (!connecting.get() || !mqttManager.isConnected()) {
                connect();
            } else {
                L.d("MqttClientModel", "is already subscribed.");
            }
        } else {
            cleanup();
        }
    }

    @Override
    public void close() {
        // Drops pending messages, which stops the heartbeat, and detaches the incoming-message
        // callback. Unlike cleanup it leaves the connection and flags as they are.
        handler.removeCallbacksAndMessages(null);
        clearCallback();
    }


    public void publish(String topic,String msg,IControlCallback callback){
        // A new listener per publish, so each caller's callback gets only its own result; the
        // local name shadows the actionListener field.
        ControlActionListener actionListener = new ControlActionListener(this, callback);
        mqttManager.publish(actionListener,topic, msg);
    }

    @Override
    public boolean isRealConnect() {
        return mqttManager.isConnected();
    }

    @Override
    public void subscribe(String topic) {
        if(!TextUtils.isEmpty(topic)) {
            // Unlike subscribeTopics, this does not record the topic in the topics list.
            mqttManager.subscribe(topic,new TopicActionListener(this,topic));
        }
    }

    public void subscribeTopics(String[] topics) {
        if(topics!=null && topics.length > 0) {
            // Recorded before the request, so the list keeps these topics even if the subscribe
            // later fails.
            addTopics(topics);
            mqttManager.subscribeTopics(topics,new TopicsSubscribeListener(this,topics));
        }
    }

    public void unsubscribe(String topic) {
        if(!TextUtils.isEmpty(topic)) {
            // Leaves the topics list untouched; removeTopic is the path that also drops the entry.
            mqttManager.unsubscribe(topic,new TopicActionListener(this, topic));
        }
    }

    public void removeTopic(String topic) {
        if(!TextUtils.isEmpty(topic)) {
            // Goes through the batch path so the topic is also dropped from the topics list.
            unsubscribeTopic(new String[]{topic});
        }
    }

    private void unsubscribeTopic(String[] topics) {
        if(topics!=null && topics.length>0) {
           // Removed from the list before the request, whether or not the unsubscribe succeeds.
           removeTopics(topics);
           mqttManager.unsubscribeTopics(topics,new TopicsUnsubscribeListener(this,topics));
        }
    }

    private void addTopics(String[] topicArray) {
        for (String topic : topicArray) {
            // contains is a linear scan that keeps one entry per topic.
            if (!topics.contains(topic)) {
                topics.add(topic);
            }
        }
    }

    private void removeTopics(String[] topicArray) {
        for (String topic : topicArray) {
            // remove drops the first equal entry, and addTopics keeps one of each, so this clears
            // the topic fully.
            topics.remove(topic);
        }
    }

    // periodic connection check, message id and delay share the same value
    private void startHeartbeat() {
        // The guard stops repeated calls, such as one per successful connect, from queueing extra
        // heartbeats.
        if (!handler.hasMessages(10000)) {
            handler.sendEmptyMessageDelayed(10000, 10000);
        }
    }

    private void stopHeartbeat() {
        if (handler.hasMessages(10000)) {
            handler.removeMessages(10000);
        }
    }

    private boolean checkNetwork() {
        // Either a Wi-Fi connection or any connection counts as network available.
        return TuyaSmartNetWork.hasWifiConnection() || TuyaSmartNetWork.hasConnection();
    }
    /**
     * Rate-limits reconnects to a gap of 1000 ms, or 5000 ms once retryCount reaches 3. For
     * example, with retryCount 1 and the last attempt 400 ms ago, 400 is not above 1000, so
     * message 10000 is queued for 600 ms later unless one is already pending.
     */
    private void scheduleReconnect() {
        long now = System.currentTimeMillis();
        long delta = now - lastRetryTime;
        long delay = 1000;
        if (this.retryCount >= 3) {
            delay = 5000;
        }
        if (delta > delay) {
            // Stamped here before doReconnect, which may stamp it again when it counts the
            // attempt.
            lastRetryTime = now;
            doReconnect();
        } else {
            long nextDelay = delay - delta;
            if (!handler.hasMessages(10000) && nextDelay > 0) {
                handler.sendEmptyMessageDelayed(10000, nextDelay);
            }
        }
    }
    private void doReconnect() {
        if (this.checkNetwork()) {
            if (!connecting.get() || !mqttManager.isConnected()) {
                connect();
            } else {
                L.d("MqttClientModel", "is already subscribed.");
            }
        } else {
            cleanup();
        }
        // An attempt is counted only while retryCount is under 3, and only if lastRetryTime is
        // still unset or more than 5000 ms old.
        long now = System.currentTimeMillis();
        long next = lastRetryTime + 5000;
        if (this.retryCount < 3) {
            if (this.lastRetryTime < 1) {
                this.retryCount++;
                this.lastRetryTime = now;
            } else if (now > next) {
                this.retryCount++;
                this.lastRetryTime = now;
            }
        }
        if (this.retryCount >= 3) {
            L.d("MqttClientModel", "doReconnect retryCount=3");
        }
    }

    private void createCallback() {
        if (mqttManager != null && tuyaCallback != null) {
            // close and onDestroy detach this again by passing null.
            mqttManager.setCallback(tuyaCallback);
        }
    }
    private void clearCallback() {
        if (mqttManager != null) {
            mqttManager.setCallback(null);
        }
    }

    /**
     * Clears both flags without disconnecting or touching the handler; listener failures call it.
     */
    public void resetState(){
        connecting.set(false);
        subscribed.set(false);
    }

    /**
     * Returns the live AtomicBoolean, not a copy, so the listener classes change this model's
     * state through it.
     */
    public AtomicBoolean getConnecting() {
        return connecting;
    }

    public AtomicBoolean getSubscribed() {
        return subscribed;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Returns this so calls can be chained.
     */
    @Override
    public IMqttModel setCallback(IMqttCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // While any connection exists, each tick tries a rate-limited reconnect. The next tick is
        // queued either way, so once started the heartbeat runs until its messages are removed.
        if (msg.what == 10000) {
            if(TuyaSmartNetWork.hasConnection()){
                scheduleReconnect();
            }
            handler.sendEmptyMessageDelayed(10000, 10000);
        }

        // true tells the Handler the message was handled.
        return true;
    }

    @Override
    public void onEvent(NetWorkStatusEventModel event) {
        // Network back triggers reconnect; network lost triggers cleanup, which also stops the
        // heartbeat.
        if (event.isNetworkOk()) {
            reconnect();
            L.d("MqttClientModel", "onResume reconnect");
        } else {
            cleanup();
            L.d("MqttClientModel", "onPause cleanup");
        }
    }

    @Override
    public void onDestroy() {
        clearCallback();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Listener passed to every connect call; as an inner class it updates this model's flags and
     * heartbeat directly.
     */
    class MqttActionListener implements IMqttActionListener {

        static {
            fixHelper.fixfunc(new int[]{23752, 23753, 23754, 23755});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        private MqttActionListener() {
        }

        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            // Restarts the heartbeat that cleanup or an earlier failure stopped.
            startHeartbeat();
            connecting.set(true);
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            // After the broadcast the heartbeat stops and both flags reset, so the next attempt
            // comes from a network event or an explicit connect.
            context.sendBroadcast(new Intent(TuyaSmartNetWork.ACTION_DATA_CONNECTION_FAIL));
            stopHeartbeat();
            resetState();
        }
    }
}
