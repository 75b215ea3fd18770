package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Holds a frame type and a payload, but each constructor sets only one of them. The byte[] form
 * leaves type at 0, and the int form leaves payload null, with no setter for it.
 */
public class Frame {
    int type;
    byte[] payload;

    static {
        fixHelper.fixfunc(new int[]{21121, 21122, 21123, 21124});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public Frame(byte[] payload) {
        this.payload = payload;
    }

    public Frame(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getPayload() {
        return payload;
    }

}
