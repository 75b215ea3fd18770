package unnamed;

import a.does.not.Exists0;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.tuya.dd.ble.connect.BLEConnectCallback;

/**
 * Abstract base for BLEConnectCallback. Every callback method is native, and subclasses inherit
 * both those methods and the handler.
 */
public abstract class BaseConnectCallback implements BLEConnectCallback {

    protected Handler handler;

    static {
        fixHelper.fixfunc(new int[]{20932, 20933, 20934, 20935, 20936, 20937, 20938});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The handler is stored as given and is not checked for null.
     */
    public BaseConnectCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public native void onConnected(BluetoothGatt gatt, int status);

    @Override
    public native void onDisconnected(BluetoothGatt gatt, int status);

    @Override
    public native void onServicesDiscovered(BluetoothGatt gatt, int status);

    @Override
    public native void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    @Override
    public native void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor characteristic, int status);

    @Override
    public native void onReliableWriteCompleted(BluetoothGatt gatt, int status);
}
