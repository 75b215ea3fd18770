/*
 * Relays a BLE device's notifications to the listener registered on its TuyaDeviceImpl. A data
 * point report is passed on as onDpUpdate with the device id, while a send acknowledgement is only
 * logged.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.ble.BLELinkManager;

/**
 * Notify listener bound to one device: data point reports (as JSON) and acknowledged sends.
 */
class BleDpNotifyListener implements BLELinkManager.OnBLENotifyListener {

    TuyaDeviceImpl device;

    static {
        fixHelper.fixfunc(new int[]{26475, 26476, 26477});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BleDpNotifyListener(TuyaDeviceImpl device) {
        this.device = device;
    }

    @Override
    public void onSendSuccess() {
        // the device took the dps; its report that follows carries their values
        L.d("TuyaDeviceImpl", "dps sent to " + TuyaDeviceImpl.devIdOf(device));
    }

    @Override
    public void onDpReport(String dps) {
        // The listener is read at each report rather than stored, so one registered later still
        // gets reports. When none is registered, the report is dropped.
        IDevListener listener = TuyaDeviceImpl.devListenerOf(device);
        if (listener != null) {
            listener.onDpUpdate(TuyaDeviceImpl.devIdOf(device), dps);
        }
    }
}
