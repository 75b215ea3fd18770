package com.tuya.smart.android.device.mqtt;

import a.does.not.Exists0;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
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

    /**
     * Time between two keep-alive alarms.
     */
    static final long KEEP_ALIVE_INTERVAL = 60 * 1000;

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

        /**
         * The alarm went off: MQTT is connected again if it dropped, and the next alarm is set.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mMqttModel.isRealConnect()) {
                L.d(TAG, "keep alive: reconnect");
                mMqttModel.reconnect();
            }
            schedule(KEEP_ALIVE_INTERVAL);
        }
    }

    /**
     * Starts the alarm that keeps the MQTT connection up while the app sleeps; once.
     */
    public void start() {
        if (hasStarted) {
            return;
        }
        hasStarted = true;
        alarmReceiver = new AlarmReceiver();
        mContext.registerReceiver(alarmReceiver, new IntentFilter(INTENT_ACTION_KEEP_ALIVE));
        pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                new Intent(INTENT_ACTION_KEEP_ALIVE).setPackage(mContext.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        schedule(KEEP_ALIVE_INTERVAL);
    }

    public void stop() {
        if (!hasStarted) {
            return;
        }
        hasStarted = false;
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        mContext.unregisterReceiver(alarmReceiver);
        alarmReceiver = null;
    }

    /**
     * Sets the next alarm, the given time from now.
     */
    public void schedule(long delayInMilliseconds) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (!hasStarted || alarmManager == null) {
            return;
        }
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayInMilliseconds,
                pendingIntent);
    }


}
