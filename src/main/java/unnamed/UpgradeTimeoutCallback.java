/*
 * Routes messages from a Handler to an UpgradeTimeoutModel. The tick timeout message calls the
 * model's onTimeoutOf, and every other message is left to the Handler.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler callback that forwards timer messages to its UpgradeTimeoutModel.
 */
class UpgradeTimeoutCallback implements Handler.Callback {
    UpgradeTimeoutModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{7662, 7663});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    UpgradeTimeoutCallback(UpgradeTimeoutModel model) {
        this.model = model;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == UpgradeTimeoutModel.MSG_TICK_TIMEOUT) {
            UpgradeTimeoutModel.onTimeoutOf(model);
            // Returning true stops the Handler from also running its own handleMessage; false lets
            // it deal with other codes.
            return true;
        }
        return false;
    }
}
