package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.dd.ble.Beacon;
import com.syteno.stencil.bean.BLEConfigBean;

/**
 * mac, uuid and productId are public fields that also have native setters. Writing a field
 * directly does not go through its setter.
 */
public class BleDeviceInfo {
    public String mac;
    public String uuid;
    public String productId;
    private Beacon beacon;
    private PairingData pairingData;
    private BLEConfigBean config;

    static {
        fixHelper.fixfunc(new int[]{22074, 22075, 22076, 22077, 22078, 22079, 22080, 22081, 22082, 22083});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only the beacon is set here. pairingData and config start null.
     */
    public BleDeviceInfo(Beacon beacon) {
        this.beacon = beacon;
    }

    public native boolean isPaired();

    /**
     * A device not yet paired advertises that it is waiting to be configured.
     */
    public boolean isInConfigMode() {
        return !isPaired();
    }

    /**
     * Bluetooth address the device was seen with.
     */
    public String getAddress() {
        return beacon.getBluetoothAddress();
    }

    public native String getUuid();

    public native void setUuid(String uuid);

    public native String getProductId();

    public native void setProductId(String productId);

    public native void setMac(String mac);

    public native Beacon getBeacon();

    public native PairingData getPairingData();

    public native void setConfig(BLEConfigBean config);
}
