/*
 * Parses BLE advertisement records and carries the results between components as Parcels.
 * fromScanData asks findData for the manufacturer data tagged with COMPANY_ID, and keeps the
 * record only when at least three bytes follow that id. findData walks the record as a chain of
 * length-type-data structures. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: byte array, rssi, address, name.
 */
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

    /**
     * Holds the whole scan record, not just the manufacturer data, so callers can run findData on
     * it again for either AD type.
     */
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

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone would shift every
     * later field.
     */
    protected Beacon(Parcel in) {
        rawData = in.createByteArray();
        rssi = in.readInt();
        bluetoothAddress = in.readString();
        bluetoothName = in.readString();
    }

    /**
     * AD type of the manufacturer data, which starts with {@link #COMPANY_ID} (little endian) and
     * then holds: protocol version (1 byte), flags (bit 0: the device is bound), uuid length and
     * uuid (ASCII), product id length and product id (ASCII), the device's MAC (6 bytes).
     */
    public static final int AD_MANUFACTURER_DATA = 0xFF;
    /**
     * AD type of the service data, which starts with {@link #SERVICE_UUID} (little endian) and then
     * holds the pairing data: version, flags (bit 0: encrypted), sequence (1 byte each) and the key.
     */
    public static final int AD_SERVICE_DATA = 0x16;
    public static final int COMPANY_ID = 0x07D0;
    public static final int SERVICE_UUID = 0x1910;

    /**
     * Parses one scan record. Returns null when the record is not an advertisement of a device of
     * this app's kind, so such devices are dropped by the scan.
     */
    public static Beacon fromScanData(byte[] scanData, int rssi, String bluetoothAddress, String bluetoothName) {
        // The two id bytes are already stripped here, so data holds only what follows COMPANY_ID.
        byte[] data = findData(scanData, AD_MANUFACTURER_DATA, COMPANY_ID);
        // version, flags and the uuid length at least
        if (data == null || data.length < 3) {
            return null;
        }
        // The parsed data is discarded and the full record is stored; getRawData returns it
        // unchanged.
        return new Beacon(scanData, rssi, bluetoothAddress, bluetoothName);
    }

    /**
     * The data of the first AD structure of the given type whose first two bytes are {@code id}
     * (little endian), without those two bytes; null when the record has none or is malformed.
     */
    public static byte[] findData(byte[] scanData, int adType, int id) {
        if (scanData == null) {
            return null;
        }
        int i = 0;
        while (i < scanData.length) {
            // Masking with 0xff reads the length byte as 0 to 255; without it, a byte such as 0x80
            // would be negative.
            int len = scanData[i] & 0xff;
            // a zero length ends the significant part of the record
            if (len == 0 || i + 1 + len > scanData.length) {
                return null;
            }
            int type = scanData[i + 1] & 0xff;
            // len counts the type byte too, so len >= 3 guarantees that the two id bytes at i + 2
            // and i + 3 lie inside the array.
            if (type == adType && len >= 3) {
                // The id is little endian: the bytes 0xD0 then 0x07 give 0xD0 | 0x07 << 8 =
                // 0x07D0, which equals COMPANY_ID.
                int found = (scanData[i + 2] & 0xff) | ((scanData[i + 3] & 0xff) << 8);
                if (found == id) {
                    // Example: the record {0x05, 0xFF, 0xD0, 0x07, 0x01, 0x02} with i = 0 gives
                    // len 5, and the copy spans indexes 4 to 5, that is {0x01, 0x02}.
                    return Arrays.copyOfRange(scanData, i + 4, i + 1 + len);
                }
            }
            // Skips the length byte plus the len bytes it counts, landing on the next structure's
            // length byte.
            i += 1 + len;
        }
        return null;
    }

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
        // Only the address counts, so rssi, name and record may differ; two beacons with null
        // addresses are equal.
        return bluetoothAddress == null ? other.bluetoothAddress == null : bluetoothAddress.equals(other.bluetoothAddress);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal beacons share a hash and a HashSet keeps one
        // entry per address.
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
        // This order is the contract that the Parcel constructor reads back.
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
