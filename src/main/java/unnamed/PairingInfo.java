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

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDeviceInfo(BleDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public BleDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getLocalKey() {
        return localKey;
    }
}
