package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.firmware.IUpgradeTimeOutModel;

/**
 * Timer model for upgrades. The flag and the start time record whether a countdown is running and
 * when it began.
 */
public class UpgradeTimeoutModel extends BaseModel implements IUpgradeTimeOutModel {
    /**
     * Public, so callers can post to or clear this handler directly.
     */
    public Handler timeoutHandler;
    private boolean timeoutStarted;
    private long startTime;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19284, 19285, 19286, 19287, 19288, 19289});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Posted to the presenter when an upgrade gave no sign of life for TIMEOUT_MS; obj is the
     * time in milliseconds since the countdown started.
     */
    public static final int MSG_UPGRADE_TIMEOUT = 3101;
    static final int MSG_TICK_TIMEOUT = 1;
    static final long TIMEOUT_MS = 60 * 1000L;

    static void onTimeoutOf(UpgradeTimeoutModel model) {
        model.onTimeout();
    }

    public UpgradeTimeoutModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Starts the countdown unless one is running.
     */
    public void startTimer() {
        if (timeoutStarted) {
            return;
        }
        if (timeoutHandler == null) {
            timeoutHandler = new Handler(Looper.getMainLooper(), new UpgradeTimeoutCallback(this));
        }
        timeoutStarted = true;
        startTime = SystemClock.elapsedRealtime();
        timeoutHandler.sendEmptyMessageDelayed(MSG_TICK_TIMEOUT, TIMEOUT_MS);
    }

    public void stopTimer() {
        timeoutStarted = false;
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_TICK_TIMEOUT);
        }
    }

    /**
     * Restarts the countdown under the same timer state used by start and stop: each sign of
     * progress gives the upgrade TIMEOUT_MS more.
     */
    public void restartTimer() {
        stopTimer();
        startTimer();
    }

    /**
     * Private, so only this model triggers its own timeout.
     */
    private void onTimeout() {
        if (!timeoutStarted) {
            return;
        }
        timeoutStarted = false;
        resultSuccess(MSG_UPGRADE_TIMEOUT, SystemClock.elapsedRealtime() - startTime);
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
}
