package unnamed;

import a.does.not.Exists0;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.ali.fixHelper;
import com.tuya.dd.ble.connect.BLEConnectCallback;

/**
 * Abstract base for BLEConnectCallback: connect results (2), disconnects (0) and discovery results
 * (3) go to the handler; subclasses handle the characteristic events.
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
    public void onConnected(BluetoothGatt gatt, int status) {
        // 2: connect result, with the gatt status
        handler.sendMessage(handler.obtainMessage(2, status));
    }

    @Override
    public void onDisconnected(BluetoothGatt gatt, int status) {
        // 0: the link is gone
        handler.sendMessage(handler.obtainMessage(0, status));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // 3: service discovery result, with the gatt status
        handler.sendMessage(handler.obtainMessage(3, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // the links only write and get notified: a read has no step to report
        Log.d("bletrace", "characteristic read " + characteristic.getUuid() + " status " + status);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor characteristic, int status) {
        Log.d("bletrace", "descriptor read " + characteristic.getUuid() + " status " + status);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        Log.d("bletrace", "reliable write completed, status " + status);
    }
}
