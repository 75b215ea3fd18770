package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * One packet written to a BLE device. length is kept apart from payload.length and starts at 0.
 * The byte[] constructor sets only payload; the int one makes a zeroed payload of that length to
 * fill in.
 */
public class BlePacket {
    int length;
    byte[] payload;

    static {
        fixHelper.fixfunc(new int[]{21269, 21270, 21271, 21272});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public BlePacket(byte[] payload) {
        this.payload = payload;
    }

    public BlePacket(int length) {
        this.length = length;
        this.payload = new byte[length];
    }

    public byte[] getData() {
        return payload;
    }

    public int getLength() {
        // the byte[] constructor leaves length at 0: the payload's size is the packet's length
        return payload != null ? payload.length : length;
    }

    @Override
    public String toString() {
        return "BlePacket{length=" + getLength() + ", data=" + BytesFormatter.toHexString(payload) + "}";
    }
}
