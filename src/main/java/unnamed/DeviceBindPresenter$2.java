package unnamed;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Countdown body that startCountdown runs on timerThread. It runs off the main thread, so any view
 * updates have to go through the handler.
 */
class DeviceBindPresenter$2 implements Runnable {
    DeviceBindPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{162, 163});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    DeviceBindPresenter$2(DeviceBindPresenter p) {
        this.presenter = p;
    }

    @Override
    public native void run();
}
