/*
 * Shadows BluetoothGatt so that one device, held in a static field, can be heard by LE scans,
 * accept the app's GATT connection and answer its writes. inRange resets the app's BLE singletons,
 * enables the adapter and hooks the remote device so that a connect posts accept, which publishes
 * the service and reports connected. Each characteristic write goes into the device's reassembler.
 * Once a whole request is in, answer decodes it, decrypting with the session key when flagged, and
 * replies through notifications that send splits into packets. The login key and pair id set by
 * requests change both the session key and the advertisement.
 */
package com.syteno.stencil.support;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.ble.jni.BLEJniLib;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

import unnamed.BlePacket;

/**
 * Stand-in for a BLE device (hardware Robolectric has none of), a peripheral through Robolectric's
 * Bluetooth shadows: it advertises (to the LE scans the app started), takes the app's connection,
 * serves one service with a write and notify characteristic, and speaks the app's BLE frames
 * (com.tuya.ble.jni.BLEJniLib): device info, login key, pair, data points. It is the shadow of
 * {@link BluetoothGatt} that sees every write: tests use it with
 * {@code @Config(shadows = BlePeripheral.class)}.
 */
@Implements(BluetoothGatt.class)
public class BlePeripheral extends ShadowBluetoothGatt {

    /**
     * The only service and characteristic that accept publishes on a connection.
     */
    private static final UUID SERVICE = UUID.fromString("00001910-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("00002b10-0000-1000-8000-00805f9b34fb");

    /** The one device in range: its address, code (uuid), product and state. */
    public static final class Device {
        public final String address;
        public final String uuid;
        public final String productId;
        /**
         * random and authKey are filled in the constructor from generators seeded by the uuid and
         * the address, so a given device always has the same bytes.
         */
        public final byte[] random = new byte[16];
        public final byte[] authKey = new byte[8];
        /** The login key the app gave it, and the id it was paired under; null before. */
        public volatile String loginKey;
        public volatile String pairId;
        /**
         * Collects written fragments. A null from add is treated as "request not complete yet",
         * and nothing is answered until a whole message comes back.
         */
        final BLEJniLib.Reassembler requests = new BLEJniLib.Reassembler();
        /**
         * Set by accept when the app connects and null before. send sets every notification's
         * value on it.
         */
        BluetoothGattCharacteristic characteristic;

        Device(String address, String uuid, String productId) {
            this.address = address;
            this.uuid = uuid;
            this.productId = productId;
            new java.util.Random(uuid.hashCode()).nextBytes(random);
            new java.util.Random(address.hashCode()).nextBytes(authKey);
        }

        /** The advertisement (scan record): flags, the app's manufacturer data. */
        byte[] scanRecord() {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(0xD0);
            data.write(0x07);
            data.write(1);
            // This byte is 1 once a pair id is set, and 0 before pairing or after a reset, so a
            // new scan shows the current pair state.
            data.write(pairId == null ? 0 : 1);
            byte[] id = uuid.getBytes(StandardCharsets.US_ASCII);
            // uuid and product id are each written with a one-byte length first, e.g. "abc"
            // becomes 3, 'a', 'b', 'c'.
            data.write(id.length);
            data.write(id, 0, id.length);
            byte[] product = productId.getBytes(StandardCharsets.US_ASCII);
            data.write(product.length);
            data.write(product, 0, product.length);
            // Each hex pair of the colon-separated address becomes one byte, e.g. "AA:BB" adds
            // 0xAA then 0xBB.
            for (String part : address.split(":")) {
                data.write(Integer.parseInt(part, 16));
            }
            byte[] manufacturer = data.toByteArray();
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            // The record holds two advertising structures, each led by a length byte that counts
            // its type byte and data: a flags entry (type 0x01) and a manufacturer-specific entry
            // (type 0xFF) carrying the data above.
            record.write(2);
            record.write(0x01);
            record.write(0x06);
            // The length covers the data plus the 0xFF type byte, e.g. 20 bytes of data give 21.
            record.write(manufacturer.length + 1);
            record.write(0xFF);
            record.write(manufacturer, 0, manufacturer.length);
            return record.toByteArray();
        }

        /** The session key: the first 16 bytes of MD5(login key | random). */
        byte[] sessionKey() {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update((loginKey == null ? "" : loginKey).getBytes(StandardCharsets.US_ASCII));
                md5.update(random);
                // An MD5 digest is exactly 16 bytes, so the whole digest serves as the key.
                return md5.digest();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Replaced by each inRange. Every handler below reads it when it runs, so after a later
     * inRange the new device is the one that answers.
     */
    private static volatile Device device;

    /** Turns the phone's Bluetooth on and puts a device in range. */
    public static Device inRange(String address, String uuid, String productId) {
        // Done first so the app's next BLE use builds new singletons against this test's adapter.
        forgetEarlierLinks();
        BluetoothAdapter adapter = adapter();
        adapter.enable();
        Device d = new Device(address, uuid, productId);
        device = d;
        BluetoothDevice remote = adapter.getRemoteDevice(address);
        shadowOf(remote).setName("BLE-" + uuid);
        // The connect is intercepted and accept is posted to the main looper, so the app's connect
        // call returns before the connection state changes.
        shadowOf(remote).setGattConnectionInterceptor(gatt -> new Handler(Looper.getMainLooper()).post(() -> accept(gatt)));
        return d;
    }

    /**
     * Robolectric keeps static fields from one test to the next while each test has a new
     * application and Bluetooth adapter: the app's BLE singletons of an earlier test (bound to its
     * application and scan service) are dropped, as a new process of the app would start.
     */
    private static void forgetEarlierLinks() {
        for (Class<?> type : new Class<?>[]{com.tuya.ble.BLEPresenter.class, unnamed.BeaconManager.class,
                unnamed.BleManager.class}) {
            try {
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                // Each listed class must declare a static field named instance. A missing field
                // fails the test with IllegalStateException.
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The device advertises once to every LE scan the app runs. */
    public static void advertise() {
        // Needs inRange first, because device is null before it.
        Device d = device;
        BluetoothAdapter adapter = adapter();
        BluetoothDevice remote = adapter.getRemoteDevice(d.address);
        // Only scans already registered receive the record, with a signal strength of -50. A scan
        // started later hears nothing until advertise is called again.
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            // The scan record is rebuilt for each callback, so it carries the current pair state.
            callback.onLeScan(remote, -50, d.scanRecord());
        }
    }

    private static BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter();
    }

    /** The app connected: the device serves its service and says it is connected. */
    private static void accept(BluetoothGatt gatt) {
        // The service is built anew on every connect, and the characteristic is kept on the device
        // so later notifications use the same object the app discovered.
        Device d = device;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        d.characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(d.characteristic);
        // The cast holds only when tests install this class as the shadow of BluetoothGatt.
        BlePeripheral shadow = (BlePeripheral) shadowOf(gatt);
        shadow.addDiscoverableService(service);
        // The service and notifications are set up before the connected state is reported, so they
        // are already in place when the app reacts to the connection.
        shadow.allowCharacteristicNotification(d.characteristic);
        shadowOf(gatt.getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        Device d = device;
        // The value is copied, so later changes to the characteristic do not alter the fragment
        // being reassembled.
        byte[] written = characteristic.getValue() == null ? null : characteristic.getValue().clone();
        if (d != null && written != null) {
            byte[] message = d.requests.add(written);
            if (message != null) {
                // Posted before the acknowledgement below, so on the last fragment of a request
                // the app receives the reply notifications before its write callback.
                new Handler(Looper.getMainLooper()).post(() -> answer(gattOf(d), message));
            }
        }
        // the write is acknowledged a moment later, as the system's Bluetooth thread does
        new Handler(Looper.getMainLooper()).post(() -> getGattCallback().onCharacteristicWrite(
                gattOf(d), characteristic, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    /** The app's connection to the device. */
    private static BluetoothGatt gattOf(Device d) {
        // Robolectric keeps every gatt made for the address. The newest is taken as the app's
        // current connection, so after a reconnect the replies go to the latest one.
        java.util.List<BluetoothGatt> gatts = shadowOf(adapter().getRemoteDevice(d.address)).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    /** One whole request of the app, answered by notifications. */
    private void answer(BluetoothGatt gatt, byte[] message) {
        Device d = device;
        // As read here, byte 0 is the type, byte 1 holds the flags, and the body runs from byte 4
        // up to, but not including, the last byte. For example, a 10-byte message has a 5-byte
        // body.
        int type = message[0] & 0xff;
        boolean encrypted = (message[1] & BLEJniLib.FLAG_ENCRYPTED) != 0;
        byte[] body = Arrays.copyOfRange(message, 4, message.length - 1);
        if (encrypted) {
            body = BLEJniLib.aes(d.sessionKey(), body, false);
            if (body == null) {
                // not the key of this device: the request is refused
                notifyResult(gatt, type, 2, true);
                return;
            }
        }
        switch (type) {
            // Sent with a null key, which notifyResult's own use shows means plain. It carries the
            // random bytes the session key is derived from, then authKey and uuid each with a
            // length byte, then two further bytes.
            case BLEJniLib.TYPE_DEVICE_INFO: {
                ByteArrayOutputStream info = new ByteArrayOutputStream();
                info.write(d.random, 0, d.random.length);
                info.write(d.authKey.length);
                info.write(d.authKey, 0, d.authKey.length);
                byte[] id = d.uuid.getBytes(StandardCharsets.US_ASCII);
                info.write(id.length);
                info.write(id, 0, id.length);
                info.write(0);
                info.write(0x12);
                send(gatt, BLEJniLib.buildMessage(BLEJniLib.TYPE_DEVICE_INFO, info.toByteArray(), null));
                break;
            }
            case BLEJniLib.TYPE_LOGIN_KEY:
                // The key is stored exactly as sent. From here on, sessionKey and so every
                // encrypted reply depend on it.
                d.loginKey = new String(body, StandardCharsets.US_ASCII);
                notifyResult(gatt, type, 0, false);
                break;
            case BLEJniLib.TYPE_PAIR: {
                int pos = 0;
                // Body layout: id length, id, key length, key. For example,
                // 3,'a','b','c',2,'k','1' yields pair id "abc" and key "k1".
                int idLength = body[pos++] & 0xff;
                String pairId = new String(body, pos, idLength, StandardCharsets.US_ASCII);
                pos += idLength;
                int keyLength = body[pos++] & 0xff;
                String key = new String(body, pos, keyLength, StandardCharsets.US_ASCII);
                // Pairing succeeds only when the sent key equals the stored login key, so before
                // any login key it always fails and replies with code 1.
                boolean ok = key.equals(d.loginKey);
                if (ok) {
                    d.pairId = pairId;
                }
                notifyResult(gatt, type, ok ? 0 : 1, true);
                break;
            }
            case BLEJniLib.TYPE_DP:
                // the points are taken and reported back as they are now
                notifyResult(gatt, type, 0, true);
                // The report echoes the request's body unchanged, encrypted with the session key.
                send(gatt, BLEJniLib.buildMessage(BLEJniLib.TYPE_DP_REPORT, body, d.sessionKey()));
                break;
            case BLEJniLib.TYPE_RESET:
                // Clearing both fields makes the advertisement show unpaired again, and sessionKey
                // then hashes no login key.
                d.loginKey = null;
                d.pairId = null;
                notifyResult(gatt, type, 0, false);
                break;
            // Unknown types get no reply at all.
            default:
                break;
        }
    }

    /** A reply with a result code: plain, or encrypted ("code" and a 0 byte) with the session key. */
    private void notifyResult(BluetoothGatt gatt, int type, int code, boolean encrypted) {
        Device d = device;
        byte[] body;
        if (encrypted) {
            // An encrypted code goes as decimal text plus a NUL byte, e.g. code 2 becomes '2', 0.
            // A plain code is a single byte.
            byte[] text = (code + "\0").getBytes(StandardCharsets.UTF_8);
            send(gatt, BLEJniLib.buildMessage(type, text, d.sessionKey()));
            return;
        }
        body = new byte[]{(byte) code};
        send(gatt, BLEJniLib.buildMessage(type, body, null));
    }

    /** The message in notification packets, each delivered to the app's callback. */
    private void send(BluetoothGatt gatt, byte[] message) {
        Device d = device;
        // The same characteristic object carries every packet, so each value is delivered to the
        // callback before the next packet overwrites it.
        for (BlePacket packet : BLEJniLib.split(message)) {
            d.characteristic.setValue(packet.getData());
            getGattCallback().onCharacteristicChanged(gatt, d.characteristic);
        }
    }
}
