package unnamed;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.dd.ble.connect.BLEConnectCallback;

/**
 * Per-link record holding the gatt, the device, the connect callback and an int connectState.
 * Every accessor is native.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleConnection {
    protected BluetoothGatt gatt;
    protected BLEConnectCallback callback;
    protected BluetoothDevice device;

    /**
     * Plain int with no named values defined here. It starts at 0 until setConnectState is called.
     */
    protected int connectState;

    static {
        fixHelper.fixfunc(new int[]{13867, 13868, 13869, 13870, 13871, 13872, 13873, 13874, 13875, 13876});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public BleConnection() {
    }

    public native void close();

    public native void setConnectState(int state);

    public native void setDevice(BluetoothDevice device);

    public native void setGatt(BluetoothGatt gatt);

    public native void setCallback(BLEConnectCallback callback);

    public native BluetoothDevice getDevice();

    public native BluetoothGatt getGatt();

    public native BLEConnectCallback getCallback();

    public native int getConnectState();
}
