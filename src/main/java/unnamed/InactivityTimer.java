/*
 * Closes an activity after five minutes without a call to a(), unless the device is on external
 * power. Each a() cancels the running IdleTask and starts a new one that sleeps on a pool thread
 * and then finishes the activity; cancelling interrupts the sleep. c() and b() follow the
 * activity's resume and pause. c() registers a receiver for battery broadcasts and restarts the
 * count, while b() stops the count and unregisters the receiver. The receiver stops the count when
 * power is plugged in and restarts it on battery.
 */
package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.AsyncTask;
import android.os.Build;

import com.ali.fixHelper;

import java.util.concurrent.RejectedExecutionException;

/**
 * Watches an activity for inactivity with a background task and a broadcast receiver.
 */
public final class InactivityTimer {

    private static String TAG;
    static {
        fixHelper.fixfunc(new int[]{7883, 7884, 7885, 7886, 7887, 7888});
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void initStatics(){

        TAG = InactivityTimer.class.getSimpleName();
    }


    private Activity activity;
    private BroadcastReceiver receiver;
    /**
     * True after b() unregistered the receiver, which guards against unregistering twice.
     */
    private boolean paused;
    /**
     * At most one count runs at a time; a() replaces it and f() clears it.
     */
    private AsyncTask<Object, Object, Object> timerTask;


    /**
     * Inactivity of five minutes closes the activity, unless the phone is charging.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    /**
     * Keeps the activity and starts counting; paused starts false.
     */
    public InactivityTimer(Activity activity) {
        this.activity = activity;
        PowerStateReceiver powerStateReceiver = new PowerStateReceiver();
        powerStateReceiver.outer = this;
        this.receiver = powerStateReceiver;
        timerTask = null;
        a();
    }

    private void f() {
        // cancels the running count
        AsyncTask<?, ?, ?> task = timerTask;
        if (task != null) {
            // cancel(true) interrupts the sleep, so the task skips finish().
            task.cancel(true);
            timerTask = null;
        }
    }

    @SuppressLint("NewApi")
    public void a() {
        // something happened: the count starts again
        f();
        IdleTask task = new IdleTask();
        task.outer = this;
        timerTask = task;
        try {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException ree) {
            // A rejected task leaves no count running, so inactivity does not close the activity.
            timerTask = null;
        }
    }

    public void b() {
        // the activity is paused
        f();
        if (!paused) {
            paused = true;
            try {
                // Throws when the receiver was never registered by c(); that case is ignored.
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
        }
    }

    public void c() {
        // the activity is back: watch the charger and count again
        if (paused) {
            paused = false;
        }
        // Battery-changed is a sticky broadcast, so the receiver gets the current power state
        // right after registering and may stop the count at once.
        activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        a();
    }

    public void d() {
        // the activity is gone
        f();
    }

    static final class IdleTask extends AsyncTask<Object, Object, Object> {
        InactivityTimer outer;

        static {
            fixHelper.fixfunc(new int[]{22091, 22092, 22093});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        private IdleTask() {
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // 5 * 60 * 1000 = 300000 ms.
                Thread.sleep(INACTIVITY_DELAY_MS);
                if (outer != null) {
                    outer.activity.finish();
                }
            } catch (InterruptedException e) {
                // cancelled: there was activity
            }
            return null;
        }
    }

    static final class PowerStateReceiver extends BroadcastReceiver {
        /**
         * Set by the enclosing constructor. A null outer makes the receiver ignore every
         * broadcast.
         */
        InactivityTimer outer;

        static {
            fixHelper.fixfunc(new int[]{22319, 22320, 22321});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        private PowerStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()) && outer != null) {
                // on a charger the scanner may stay open
                boolean onBatteryNow = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                if (onBatteryNow) {
                    outer.a();
                } else {
                    // On power the count is cancelled and stays off until a() runs or a later
                    // broadcast reports battery.
                    outer.f();
                }
            }
        }
    }
}
