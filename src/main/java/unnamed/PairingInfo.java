package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Pairing record. After the no-argument constructor every field is null until it is filled through
 * the native setters.
 */
public class PairingInfo {
    BleDeviceInfo deviceInfo;
    String name;
    String uuid;
    String pairCode;

    static {
        fixHelper.fixfunc(new int[]{21743, 21744, 21745, 21746, 21747, 21748, 21749, 21750, 21751});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public PairingInfo() {
    }

    public native String getName();

    public native void setName(String name);

    public native void setDeviceInfo(BleDeviceInfo deviceInfo);

    public native String getUuid();

    public native void setUuid(String uuid);

    public native BleDeviceInfo getDeviceInfo();

    public native void setPairCode(String pairCode);

    public native String getPairCode();
}
