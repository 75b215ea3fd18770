package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * length is kept apart from payload.length and starts at 0. The constructor sets only payload.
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

    public native byte[] getPayload();

    public native int getLength();

    @Override
    public native String toString();
}
