/*
 * Lets one receiver handle every GATT event of a connection through a single interface. The
 * methods mirror the callbacks of Android's BluetoothGattCallback, with the connection state split
 * into onConnected and onDisconnected. Each status is the GATT status code as the platform reports
 * it. onCharacteristicChanged has no status because it reports a notification from the device.
 */
package com.tuya.dd.ble.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * GATT events of one BLE connection, as BleManager hands them to the link that owns the connection.
 */
public interface BLEConnectCallback {

    void onConnected(BluetoothGatt gatt, int status);

    void onDisconnected(BluetoothGatt gatt, int status);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onReliableWriteCompleted(BluetoothGatt gatt, int status);
}
