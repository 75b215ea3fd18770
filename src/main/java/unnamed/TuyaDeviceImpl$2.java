package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.ble.BLELinkManager;

/**
 * Config listener for one device. The three a overloads are told apart only by how many String
 * arguments they take, so argument order matters.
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
    public native void a(String msg, String uuid);

    @Override
    public native void a(String devId, String dps, String uuid);

    @Override
    public native void a(String devId, String key, String uuid, String msg);
}
