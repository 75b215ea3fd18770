/*
 * Pairing fields from a device's service data. BleDeviceInfo.getPairingData sets version, flags
 * and sequence from the header bytes and passes the remaining bytes as key. iv and signature have
 * no setter here and stay null unless assigned directly.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.HexUtil;

public class PairingData {
    int version;
    int flags;
    int sequence;
    byte[] key;
    byte[] iv;
    byte[] signature;

    static {
        fixHelper.fixfunc(new int[]{21080, 21081, 21082, 21083, 21084, 21085, 21086, 21087});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public PairingData(byte[] key) {
        this.key = key;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getIv() {
        return iv;
    }

    public String getKeyHex() {
        return key == null ? null : HexUtil.bytesToHexString(key);
    }

    public String getIvHex() {
        return iv == null ? null : HexUtil.bytesToHexString(iv);
    }

    public boolean isEncrypted() {
        // Bit 0 of the flags byte marks the data as encrypted.
        return (flags & 0x01) != 0;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "PairingData{version=" + version + ", flags=" + flags + ", sequence=" + sequence
                + ", key=" + getKeyHex() + ", iv=" + getIvHex() + "}";
    }
}
