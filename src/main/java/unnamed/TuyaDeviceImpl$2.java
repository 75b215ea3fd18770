package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.ble.BLELinkManager;

/**
 * Config listener for one device: link success, disconnect and failure.
 */
class TuyaDeviceImpl$2 implements BLELinkManager.OnBLEConfigListener {

    TuyaDeviceImpl device;

    static {
        fixHelper.fixfunc(new int[]{26608, 26609, 26610, 26611});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TuyaDeviceImpl$2(TuyaDeviceImpl device) {
        this.device = device;
    }

    @Override
    public native void onConfigSuccess(String uuid, String devName);

    @Override
    public native void onConfigDisconnected(String uuid, String devName, String virtualId);

    @Override
    public native void onConfigFailed(String uuid, String devName, String errorCode, String errorMsg);
}
