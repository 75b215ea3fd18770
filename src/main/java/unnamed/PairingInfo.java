package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Pairing record of a bound BLE device to link again: its cloud device id, uuid and login key, and
 * the scanned device once a link scan finds it by uuid. After the no-argument constructor every
 * field is null until it is filled through the native setters.
 */
public class PairingInfo {
    BleDeviceInfo deviceInfo;
    String devId;
    String uuid;
    String localKey;

    static {
        fixHelper.fixfunc(new int[]{21743, 21744, 21745, 21746, 21747, 21748, 21749, 21750, 21751});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public PairingInfo() {
    }

    public native String getDevId();

    public native void setDevId(String devId);

    public native void setDeviceInfo(BleDeviceInfo deviceInfo);

    public native String getUuid();

    public native void setUuid(String uuid);

    public native BleDeviceInfo getDeviceInfo();

    public native void setLocalKey(String localKey);

    public native String getLocalKey();
}
