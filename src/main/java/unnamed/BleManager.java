/*
 * Keeps one GATT client link per device address and routes each link's gatt events to the
 * BLEConnectCallback registered for it. connect creates or reuses a BleConnection in a concurrent
 * map keyed by address, and opens the gatt with one shared GattCallbackImpl. That callback finds
 * the record for each event's gatt and forwards the event. The gatt operations act on the stored
 * gatt and return false or an empty list when no link exists. A disconnect event closes and
 * removes the record, so the next connect starts a new gatt.
 */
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
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ali.fixHelper;
import com.tuya.dd.ble.connect.BLEConnectCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleManager {
    protected static BleManager instance = null;

    private Context context;
    private Map<String, BleConnection> connections;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    private GattCallbackImpl gattCallback;

    /**
     * Client characteristic configuration descriptor, which turns a characteristic's notifications
     * on.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static {
        fixHelper.fixfunc(new int[]{13954, 13955, 13956, 13957, 13958, 13959, 13960, 13961, 13962, 13963, 13964});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The first call's context decides which context the manager keeps; the context passed on
     * later calls is ignored.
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
     * The application context is kept, with an empty connection table.
     */
    protected BleManager(Context context) {
        // The application context is kept when there is one, so the long-lived manager does not
        // hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The map is read from the gatt callbacks as well as from the public methods.
        this.connections = new ConcurrentHashMap<>();
        this.gattCallback = new GattCallbackImpl();
    }

    /**
     * Resolves the adapter once and caches it. Returns false when there is no Bluetooth service or
     * adapter; bluetoothAdapter then stays null, so the next call tries again.
     */
    private boolean initialize() {
        if (bluetoothAdapter != null) {
            return true;
        }
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (bluetoothManager == null) {
            Log.e("bletrace", "no BluetoothManager");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter != null;
    }

    private boolean checkAddress(String address) {
        // checkBluetoothAddress accepts only the upper-case colon form such as 00:11:22:AA:BB:CC.
        // A lower-case address fails here, and connect then reports GATT_FAILURE.
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }

    /**
     * Only asks the gatt to disconnect. The record stays until onConnectionStateChange reports
     * STATE_DISCONNECTED and closes it. Unknown addresses are ignored.
     */
    public void disconnect(String address) {
        BleConnection connection = address == null ? null : connections.get(address);
        if (connection != null && connection.getGatt() != null) {
            connection.getGatt().disconnect();
        }
    }

    public void connect(String address, final BLEConnectCallback callback) {
        // A failure before any gatt exists is reported through onConnected with a null gatt and
        // GATT_FAILURE, so callbacks must allow a null gatt.
        if (!initialize() || !checkAddress(address)) {
            Log.e("bletrace", "connect: no adapter or bad address " + address);
            if (callback != null) {
                callback.onConnected(null, BluetoothGatt.GATT_FAILURE);
            }
            return;
        }
        BleConnection connection = connections.get(address);
        if (connection != null && connection.getGatt() != null) {
            // a known device is reconnected on its own gatt, with the new callback
            connection.setCallback(callback);
            connection.setConnectState(BluetoothProfile.STATE_CONNECTING);
            // BluetoothGatt.connect returns false when the reconnect cannot be started, and that
            // is reported as a failed connect on the same gatt.
            if (!connection.getGatt().connect() && callback != null) {
                callback.onConnected(connection.getGatt(), BluetoothGatt.GATT_FAILURE);
            }
            return;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        connection = new BleConnection();
        connection.setDevice(device);
        connection.setCallback(callback);
        connection.setConnectState(BluetoothProfile.STATE_CONNECTING);
        // The record is put into the map before connectGatt, so an early event can find it by
        // device address before setGatt has run.
        connections.put(address, connection);
        // autoConnect is false, so this is a direct connect attempt; every link shares the one
        // gattCallback.
        BluetoothGatt gatt = device.connectGatt(context, false, gattCallback);
        connection.setGatt(gatt);
    }

    /**
     * Starts service discovery on the connection with this address; the result reaches the
     * connection's callback (onServicesDiscovered). False when there is no connection.
     */
    public boolean discoverServices(String address) {
        BleConnection connection = address == null ? null : connections.get(address);
        // False only means the request could not be started; otherwise the outcome arrives later
        // through the callback.
        return connection != null && connection.getGatt() != null && connection.getGatt().discoverServices();
    }

    public boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
        BleConnection connection = address == null ? null : connections.get(address);
        // True only means the write was started; its result comes in onCharacteristicWrite.
        return connection != null && connection.getGatt() != null
                && connection.getGatt().writeCharacteristic(characteristic);
    }

    public boolean setCharacteristicNotification(String address, BluetoothGattCharacteristic characteristic, boolean enabled) {
        BleConnection connection = address == null ? null : connections.get(address);
        if (connection == null || connection.getGatt() == null) {
            return false;
        }
        BluetoothGatt gatt = connection.getGatt();
        // This registration is local: Android delivers notifications for the characteristic, but
        // the device must also be told through the descriptor write below.
        boolean set = gatt.setCharacteristicNotification(characteristic, enabled);
        // the device sends notifications once its client configuration descriptor says so
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // The descriptor write's return value is not used. The method returns only the local
            // registration result, and the write's completion arrives in onDescriptorWrite.
            gatt.writeDescriptor(descriptor);
        }
        return set;
    }

    public boolean isConnected(String address) {
        BleConnection connection = address == null ? null : connections.get(address);
        // Reads the state stored from the last gatt event. It is STATE_CONNECTING between connect
        // and the first event, and false once a disconnect has removed the record.
        return connection != null && connection.getConnectState() == BluetoothProfile.STATE_CONNECTED;
    }

    public void close(String address) {
        // The record is removed before it is closed. Later events for the old gatt can then match
        // only by address, against any newer record for the same device.
        BleConnection connection = address == null ? null : connections.remove(address);
        if (connection != null) {
            connection.close();
        }
    }

    public boolean hasConnection(String address) {
        return address != null && connections.containsKey(address);
    }

    public List<BluetoothGattService> getServices(String address) {
        BleConnection connection = address == null ? null : connections.get(address);
        if (connection == null || connection.getGatt() == null) {
            // Returns an empty list rather than null when there is no link. With a link it is the
            // gatt's own list, which is empty until discovery has finished.
            return new ArrayList<>();
        }
        return connection.getGatt().getServices();
    }

    class GattCallbackImpl extends BluetoothGattCallback {
        BleManager owner;

        static {
            fixHelper.fixfunc(new int[]{19832, 19833, 19834, 19835, 19836, 19837, 19838, 19839, 19840, 19841, 19842});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Because this is an inner class, it holds the enclosing BleManager, which owner names.
         */
        private GattCallbackImpl() {
            owner = BleManager.this;
        }

        /**
         * Matches by object identity first, walking every stored link.
         */
        private BleConnection findConnection(BluetoothGatt gatt) {
            for (BleConnection connection : owner.connections.values()) {
                if (connection.getGatt() == gatt) {
                    return connection;
                }
            }
            // the gatt may not be stored yet when its first event arrives: match by device
            if (gatt != null && gatt.getDevice() != null) {
                return owner.connections.get(gatt.getDevice().getAddress());
            }
            return null;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleConnection connection = findConnection(gatt);
            if (connection == null) {
                return;
            }
            // Fills in the gatt when the first event arrives before connect has stored the result
            // of connectGatt.
            if (connection.getGatt() == null) {
                connection.setGatt(gatt);
            }
            // Every new state is stored, including connecting and disconnecting, but only
            // connected and disconnected reach the callback.
            connection.setConnectState(newState);
            BLEConnectCallback callback = connection.getCallback();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (callback != null) {
                    callback.onConnected(gatt, status);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // a lost link is closed: the next connect opens a fresh gatt
                owner.close(gatt.getDevice() != null ? gatt.getDevice().getAddress() : null);
                // The callback was read before close removed the record, so the disconnect is
                // still delivered to it.
                if (callback != null) {
                    callback.onDisconnected(gatt, status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The remaining events go unchanged to the link's callback and are dropped when no
            // record or callback is found.
            BleConnection connection = findConnection(gatt);
            if (connection != null && connection.getCallback() != null) {
                connection.getCallback().onServicesDiscovered(gatt, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleConnection connection = findConnection(gatt);
            if (connection != null && connection.getCallback() != null) {
                connection.getCallback().onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleConnection connection = findConnection(gatt);
            if (connection != null && connection.getCallback() != null) {
                connection.getCallback().onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleConnection connection = findConnection(gatt);
            if (connection != null && connection.getCallback() != null) {
                connection.getCallback().onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleConnection connection = findConnection(gatt);
            if (connection != null && connection.getCallback() != null) {
                connection.getCallback().onDescriptorWrite(gatt, descriptor, status);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleConnection connection = findConnection(gatt);
            if (connection != null && connection.getCallback() != null) {
                connection.getCallback().onDescriptorRead(gatt, descriptor, status);
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            BleConnection connection = findConnection(gatt);
            if (connection != null && connection.getCallback() != null) {
                connection.getCallback().onReliableWriteCompleted(gatt, status);
            }
        }
    }
}
