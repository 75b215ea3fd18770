/*
 * Drives the bind countdown. It converts DeviceBindModel.TIME_OUT to whole seconds and lets
 * runProgressOf step the bar from 0 to 100 over them. When that call returns true, it posts a
 * DeviceBindTimeoutTask to the main thread.
 */
package unnamed;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;

/**
 * Countdown body that startCountdown runs on timerThread. It runs off the main thread, so any view
 * updates have to go through the handler.
 */
class DeviceBindCountdownTask implements Runnable {
    DeviceBindPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{162, 163});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    DeviceBindCountdownTask(DeviceBindPresenter p) {
        this.presenter = p;
    }

    @Override
    public void run() {
        // one step a second over the time a run may take; when it runs out the run is cancelled
        int seconds = (int) (DeviceBindModel.TIME_OUT / 1000);
        // TIME_OUT / 1000 truncates, e.g. 100500 ms gives 100 steps; only a true answer from
        // runProgressOf leads to the cancel.
        if (DeviceBindPresenter.runProgressOf(presenter, 0, 100, seconds)) {
            new Handler(Looper.getMainLooper()).post(new DeviceBindTimeoutTask(this));
        }
    }
}
