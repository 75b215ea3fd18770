package unnamed;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ali.fixHelper;
import com.tuya.dd.ble.connect.BLEConnectCallback;

import java.util.List;
import java.util.Map;

/**
 * Process-wide manager for BLE links. Each tracked link is a BleConnection stored in connections
 * under a String key.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleManager {
    protected static BleManager instance = null;

    private Context context;
    private Map<String, BleConnection> connections;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    private GattCallbackImpl gattCallback;

    static {
        fixHelper.fixfunc(new int[]{13954, 13955, 13956, 13957, 13958, 13959, 13960, 13961, 13962, 13963, 13964});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lazy singleton. Only the call that creates the instance uses its context; later calls return
     * that same instance whatever context they pass. The null check and the assignment are not
     * synchronized.
     */
    public static BleManager getInstance(Context context) {
        if (instance == null) {
            Log.d("bletrace", "BLEManager instance creation");
            instance = new BleManager(context);
        }

        return instance;
    }

    /**
     * Protected, so code outside the package and its subclasses has to go through getInstance.
     */
    protected BleManager(Context context) {
    }

    private native boolean initialize();

    private native boolean checkAddress(String address);

    public native void disconnect(String address);

    public native void connect(String address, final BLEConnectCallback callback);

    /**
     * Starts service discovery on the connection with this address; the result reaches the
     * connection's callback (onServicesDiscovered). False when there is no connection.
     */
    public native boolean discoverServices(String address);

    public native boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic);

    public native boolean setCharacteristicNotification(String address, BluetoothGattCharacteristic characteristic, boolean enabled);

    public native boolean isConnected(String address);

    public native void close(String address);

    public native boolean hasConnection(String address);

    public native List<BluetoothGattService> getServices(String address);

    /**
     * One BluetoothGattCallback shared by all links. findConnection maps the BluetoothGatt of each
     * event back to its BleConnection. Android delivers these callbacks on a binder thread, not
     * the main thread.
     */
    class GattCallbackImpl extends BluetoothGattCallback {
        BleManager owner;

        static {
            fixHelper.fixfunc(new int[]{19832, 19833, 19834, 19835, 19836, 19837, 19838, 19839, 19840, 19841, 19842});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Leaves owner null. Because this is an inner class, it still holds the enclosing
         * BleManager implicitly.
         */
        private GattCallbackImpl() {

        }

        private native BleConnection findConnection(BluetoothGatt gatt);

        @Override
        public native void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

        @Override
        public native void onServicesDiscovered(BluetoothGatt gatt, int status);

        @Override
        public native void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        @Override
        public native void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        @Override
        public native void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        @Override
        public native void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

        @Override
        public native void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

        @Override
        public native void onReliableWriteCompleted(BluetoothGatt gatt, int status);
    }
}
