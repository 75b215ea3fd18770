/*
 * First step of taking a device off the account. Whatever the outcome of the call this callback
 * was given to, it goes on to the device's cloud removeDevice. A DeviceRemoveCallback then carries
 * the final result to the caller's callback.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;

/**
 * Pairs a caller's IControlCallback with the device it concerns. Nothing here checks the callback
 * for null before storing it.
 */
class DeviceUnlinkCallback implements IControlCallback {

    TuyaDeviceImpl device;
    IControlCallback callback;

    static {
        fixHelper.fixfunc(new int[]{30100, 30101, 30102});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DeviceUnlinkCallback(TuyaDeviceImpl device, IControlCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    /**
     * The caller hears nothing of this step's own success; it gets only the removal's outcome,
     * through DeviceRemoveCallback.
     */
    @Override
    public void onSuccess() {
        // the link is done with: the device now leaves the account
        TuyaDeviceImpl.cloudOf(device).removeDevice(new DeviceRemoveCallback(this));
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // no link to end (the device is out of reach): it still leaves the account
        TuyaDeviceImpl.cloudOf(device).removeDevice(new DeviceRemoveCallback(this));
    }
}
