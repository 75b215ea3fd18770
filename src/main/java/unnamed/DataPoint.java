package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.SchemaBean;

/**
 * One data point: id, type, declared length and raw value bytes. dpLength is stored apart from
 * dpValue, so it need not equal dpValue.length.
 */
public class DataPoint {

    int dpId;
    int dpLength;
    int dpType;
    byte[] dpValue;

    static {
        fixHelper.fixfunc(new int[]{22026, 22027, 22028, 22029, 22030, 22031, 22032, 22033, 22034, 22035, 22036});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * dpId and dpLength start at 0 until their setters are called.
     */
    public DataPoint(byte[] value, int type) {
        this.dpValue = value;
        this.dpType = type;
    }

    public native int getDpId();

    public native Object parseValue(SchemaBean schema);

    public native int getDpType();

    public native void setDpType(int dpType);

    public native int getDpLength();

    public native void setDpLength(int dpLength);

    public native int getValueLength();

    public native void setDpId(int dpId);

    public native Object getValue();

    @Override
    public native String toString();
}
