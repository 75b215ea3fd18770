package com.tuya.smart.android.device.mqtt;

import a.does.not.Exists0;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.common.MqttClientModel;

/**
 * Holds the context and MQTT model passed at construction, together with the receiver, pending
 * intent and started flag that a keep-alive alarm uses.
 */
public class KeepAliveAlarm {

    private Context mContext;

    private MqttClientModel mMqttModel;

    private BroadcastReceiver alarmReceiver;

    /**
     * Public action string for the keep-alive intent; any sender or receiver matching on it must
     * use exactly this value.
     */
    public static final String INTENT_ACTION_KEEP_ALIVE = "com.tuya.intent.action.KEEP_ALIVE";

    private PendingIntent pendingIntent;

    /**
     * Volatile so that a change written on one thread is seen by other threads without locking.
     */
    private volatile boolean hasStarted = false;

    final static String TAG = "KeepAliveAlarmggg";

    // Registers this class's methods with the fix helper; the version check never holds.
    static {
        fixHelper.fixfunc(new int[]{20645, 20646, 20647, 20648});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public KeepAliveAlarm(Context context, MqttClientModel mValue) {
        mContext = context;
        mMqttModel = mValue;
    }

    class AlarmReceiver extends BroadcastReceiver {
        // Registers this class's methods with the fix helper; the version check never holds.
        static {
            fixHelper.fixfunc(new int[]{12619, 12620});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    public void start() {
    }

    public void stop() {
    }

    public void schedule(long delayInMilliseconds) {
    }


}
