package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.ble.BLELinkManager;

/**
 * Notify listener bound to one device: data point reports (as JSON) and acknowledged sends.
 */
class TuyaDeviceImpl$1 implements BLELinkManager.OnBLENotifyListener {

    TuyaDeviceImpl device;

    static {
        fixHelper.fixfunc(new int[]{26475, 26476, 26477});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TuyaDeviceImpl$1(TuyaDeviceImpl device) {
        this.device = device;
    }

    @Override
    public native void onSendSuccess();

    @Override
    public native void onDpReport(String dps);
}
