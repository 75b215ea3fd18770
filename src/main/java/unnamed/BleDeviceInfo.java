/*
 * Wraps one scanned beacon and derives the device's identity from its advertisement. Manufacturer
 * data supply the paired flag. They also supply the uuid, product id and MAC, which are parsed
 * lazily on the first getUuid or getProductId; fields already set through the setters are kept.
 * Service data supply a PairingData that is built on the first successful getPairingData call and
 * cached after that.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.dd.ble.Beacon;
import com.syteno.stencil.bean.BLEConfigBean;

public class BleDeviceInfo {
    public String mac;
    public String uuid;
    public String productId;
    private Beacon beacon;
    private PairingData pairingData;
    private BLEConfigBean config;

    static {
        fixHelper.fixfunc(new int[]{22074, 22075, 22076, 22077, 22078, 22079, 22080, 22081, 22082, 22083});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public BleDeviceInfo(Beacon beacon) {
        this.beacon = beacon;
    }

    public boolean isPaired() {
        byte[] data = manufacturerData();
        // Bit 0 of the second manufacturer byte is the paired flag. Data shorter than two bytes
        // count as not paired, so isInConfigMode returns true for them.
        return data != null && data.length > 1 && (data[1] & 0x01) != 0;
    }

    /**
     * The app's manufacturer data of the advertisement (see Beacon), null when it is absent.
     */
    private byte[] manufacturerData() {
        return beacon == null ? null
                : Beacon.findData(beacon.getRawData(), Beacon.AD_MANUFACTURER_DATA, Beacon.COMPANY_ID);
    }

    /**
     * Reads uuid, product id and MAC from the advertisement into the fields left unset.
     */
    private void parseAdvertisement() {
        byte[] data = manufacturerData();
        if (data == null || data.length <= 2) {
            return;
        }
        // After the two header bytes come a length byte and that many ASCII uuid bytes, then an
        // optional length byte and product id, then six MAC bytes. For example, header, 03 'a' 'b'
        // 'c', 02 'p' '1' and six more bytes give uuid "abc", product id "p1" and a MAC.
        int pos = 2;
        int uuidLen = data[pos++] & 0xff;
        // A uuid length that runs past the end ends the parse, so none of the three fields is
        // filled.
        if (pos + uuidLen > data.length) {
            return;
        }
        String readUuid = new String(data, pos, uuidLen, java.nio.charset.StandardCharsets.US_ASCII);
        pos += uuidLen;
        String readProductId = null;
        // A missing or truncated product id leaves it null, but the MAC is still read from
        // wherever pos now stands.
        if (pos < data.length) {
            int pidLen = data[pos++] & 0xff;
            if (pos + pidLen <= data.length) {
                readProductId = new String(data, pos, pidLen, java.nio.charset.StandardCharsets.US_ASCII);
                pos += pidLen;
            }
        }
        String readMac = null;
        if (pos + 6 <= data.length) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Each byte becomes two upper-case hex digits, with colons between them, e.g.
                // 0A:1B:2C:3D:4E:5F.
                sb.append(String.format("%02X", data[pos + i] & 0xff));
            }
            readMac = sb.toString();
        }
        // Setter values win, because only fields that are still null take the parsed ones. getUuid
        // and getProductId parse again whenever their field is null, so an advertisement without
        // these bytes is parsed on every call.
        if (uuid == null) {
            uuid = readUuid;
        }
        if (productId == null) {
            productId = readProductId;
        }
        if (mac == null) {
            mac = readMac;
        }
    }

    /**
     * A device not yet paired advertises that it is waiting to be configured.
     */
    public boolean isInConfigMode() {
        return !isPaired();
    }

    /**
     * Bluetooth address the device was seen with.
     */
    public String getAddress() {
        return beacon.getBluetoothAddress();
    }

    public String getUuid() {
        if (uuid == null) {
            parseAdvertisement();
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProductId() {
        if (productId == null) {
            parseAdvertisement();
        }
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Beacon getBeacon() {
        return beacon;
    }

    public PairingData getPairingData() {
        if (pairingData == null && beacon != null) {
            byte[] data = Beacon.findData(beacon.getRawData(), Beacon.AD_SERVICE_DATA, Beacon.SERVICE_UUID);
            // The first three service-data bytes are version, flags and sequence, and the rest
            // becomes the key. Exactly three bytes give an empty key. Fewer bytes leave
            // pairingData null, and a null result is tried again on the next call.
            if (data != null && data.length >= 3) {
                pairingData = new PairingData(java.util.Arrays.copyOfRange(data, 3, data.length));
                pairingData.version = data[0] & 0xff;
                pairingData.flags = data[1] & 0xff;
                pairingData.sequence = data[2] & 0xff;
            }
        }
        return pairingData;
    }

    public void setConfig(BLEConfigBean config) {
        this.config = config;
    }

    /**
     * The product data the cloud gave for this device (name, icon), or null before it came.
     */
    public BLEConfigBean getConfig() {
        return config;
    }
}
