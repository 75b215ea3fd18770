package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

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

    public UpgradeTimeoutModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public native void startTimer();

    public native void stopTimer();

    /**
     * Restarts the countdown under the same timer state used by start and stop.
     */
    public native void restartTimer();

    /**
     * Private, so only this model triggers its own timeout.
     */
    private native void onTimeout();

    @Override
    public native void onDestroy();
}
