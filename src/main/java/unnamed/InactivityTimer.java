package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.ali.fixHelper;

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
    private boolean paused;
    /**
     * Typed Object for all three parameters, matching IdleTask.
     */
    private AsyncTask<Object, Object, Object> timerTask;


    /**
     * The argument is not kept: activity, receiver and timerTask start null and paused starts
     * false.
     */
    public InactivityTimer(Activity activity) {

    }

    private native void f();

    @SuppressLint("NewApi")
    public native void a();

    public native void b();

    public native void c();

    public native void d();

    /**
     * The constructor is private, so only InactivityTimer can create one. outer is not set by it
     * and stays null until assigned.
     */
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
        protected native Object doInBackground(Object... objects);
    }

    /**
     * Created only from within InactivityTimer. outer starts null as with IdleTask.
     */
    static final class PowerStateReceiver extends BroadcastReceiver {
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
        public native void onReceive(Context context, Intent intent);
    }
}
