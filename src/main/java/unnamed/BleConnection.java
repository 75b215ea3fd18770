/*
 * Holds the state of one BLE link: its gatt, the remote device, the callback that receives its
 * events, and an int connect state. BleManager keys these records by address. It fills them
 * through the setters when it connects, updates the state from gatt events, and calls close when a
 * link is dropped.
 */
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
 * close() releases the gatt.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleConnection {
    protected BluetoothGatt gatt;
    protected BLEConnectCallback callback;
    protected BluetoothDevice device;

    /**
     * Holds BluetoothProfile state values as BleManager sets them: connecting first, then whatever
     * onConnectionStateChange reports. It starts at 0, and close sets it back to 0.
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

    public void close() {
        if (gatt != null) {
            gatt.close();
            // Nulling the gatt after closing it makes a second close do nothing, and getGatt then
            // reports no gatt.
            gatt = null;
        }
        // BluetoothProfile.STATE_DISCONNECTED
        connectState = 0;
    }

    public void setConnectState(int state) {
        connectState = state;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setCallback(BLEConnectCallback callback) {
        this.callback = callback;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public BLEConnectCallback getCallback() {
        return callback;
    }

    public int getConnectState() {
        return connectState;
    }
}
