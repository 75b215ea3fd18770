/*
 * Passes the outcome of removing a device from the account to the callback held by the
 * DeviceUnlinkCallback that created this one. It skips the call when that callback is null.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;

/**
 * Nested callback that keeps its enclosing DeviceUnlinkCallback, and through it reaches both the
 * caller's callback and the device.
 */
class DeviceRemoveCallback implements IControlCallback {

    DeviceUnlinkCallback parent;

    static {
        fixHelper.fixfunc(new int[]{13980, 13981, 13982});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DeviceRemoveCallback(DeviceUnlinkCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // The callback is read through parent at call time, so a change to parent.callback after
        // creation is seen here.
        if (parent.callback != null) {
            parent.callback.onSuccess();
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (parent.callback != null) {
            parent.callback.onError(errorCode, errorMessage);
        }
    }
}
