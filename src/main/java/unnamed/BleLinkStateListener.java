/*
 * Maps BLE link events for one device to an online status on the device's current listener. A
 * successful config reports online, while both a disconnect and a failed config report offline.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.ble.BLELinkManager;

/**
 * Config listener for one device: link success, disconnect and failure.
 */
class BleLinkStateListener implements BLELinkManager.OnBLEConfigListener {

    TuyaDeviceImpl device;

    static {
        fixHelper.fixfunc(new int[]{26608, 26609, 26610, 26611});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BleLinkStateListener(TuyaDeviceImpl device) {
        this.device = device;
    }

    @Override
    public void onConfigSuccess(String uuid, String devName) {
        // The listener is looked up for each event, so when it is null the event is simply
        // dropped.
        IDevListener listener = TuyaDeviceImpl.devListenerOf(device);
        if (listener != null) {
            listener.onStatusChanged(TuyaDeviceImpl.devIdOf(device), true);
        }
    }

    @Override
    public void onConfigDisconnected(String uuid, String devName, String virtualId) {
        IDevListener listener = TuyaDeviceImpl.devListenerOf(device);
        if (listener != null) {
            listener.onStatusChanged(TuyaDeviceImpl.devIdOf(device), false);
        }
    }

    @Override
    public void onConfigFailed(String uuid, String devName, String errorCode, String errorMsg) {
        IDevListener listener = TuyaDeviceImpl.devListenerOf(device);
        // The error code and message are not passed on; the listener only learns that the device
        // went offline.
        if (listener != null) {
            listener.onStatusChanged(TuyaDeviceImpl.devIdOf(device), false);
        }
    }
}
