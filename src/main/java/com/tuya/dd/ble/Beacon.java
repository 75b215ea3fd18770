package com.tuya.dd.ble;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A BLE device seen by a scan: its advertisement (scan record), signal strength, Bluetooth address
 * and name. Beacons travel from BLEScanService to its client in Bundles, hence Parcelable. Two
 * beacons are equal when they have the same Bluetooth address, so one scan cycle keeps one beacon
 * per device.
 */
public class Beacon implements Parcelable {

    private byte[] rawData;
    private int rssi;
    private String bluetoothAddress;
    private String bluetoothName;

    public Beacon(byte[] rawData, int rssi, String bluetoothAddress, String bluetoothName) {
        this.rawData = rawData;
        this.rssi = rssi;
        this.bluetoothAddress = bluetoothAddress;
        this.bluetoothName = bluetoothName;
    }

    protected Beacon(Parcel in) {
        rawData = in.createByteArray();
        rssi = in.readInt();
        bluetoothAddress = in.readString();
        bluetoothName = in.readString();
    }

    /**
     * Parses one scan record. Returns null when the record is not an advertisement of a device of
     * this app's kind, so such devices are dropped by the scan.
     */
    public static native Beacon fromScanData(byte[] scanData, int rssi, String bluetoothAddress, String bluetoothName);

    /**
     * The scan record as received.
     */
    public byte[] getRawData() {
        return rawData;
    }

    public int getRssi() {
        return rssi;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Beacon)) {
            return false;
        }
        Beacon other = (Beacon) o;
        return bluetoothAddress == null ? other.bluetoothAddress == null : bluetoothAddress.equals(other.bluetoothAddress);
    }

    @Override
    public int hashCode() {
        return bluetoothAddress == null ? 0 : bluetoothAddress.hashCode();
    }

    @Override
    public String toString() {
        return "Beacon{address=" + bluetoothAddress + ", name=" + bluetoothName + ", rssi=" + rssi
                + ", rawData=" + Arrays.toString(rawData) + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(rawData);
        out.writeInt(rssi);
        out.writeString(bluetoothAddress);
        out.writeString(bluetoothName);
    }

    public static final Creator<Beacon> CREATOR = new Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel in) {
            return new Beacon(in);
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };
}
