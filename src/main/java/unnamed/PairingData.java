package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Only key comes from the constructor, and the array is stored without copying. iv and signature
 * start null; version, flags and sequence start at 0.
 */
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

    public native byte[] getKey();

    public native byte[] getIv();

    public native String getKeyHex();

    public native String getIvHex();

    public native boolean isEncrypted();

    public native int getSequence();

    @Override
    public native String toString();
}
