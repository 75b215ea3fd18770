/*
 * One data point: its raw value bytes plus an id, a declared length and a type code, with decoding
 * to Java values. getValue decodes the bytes by type. parseValue then maps an enum index to its
 * entry in the schema's property JSON.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.syteno.stencil.bean.EnumSchemaExBean;
import com.tuya.smart.android.device.bean.SchemaBean;

public class DataPoint {

    int dpId;
    /**
     * The declared length is set separately. getValueLength gives the actual byte count, and
     * nothing keeps the two equal.
     */
    int dpLength;
    int dpType;
    byte[] dpValue;

    static {
        fixHelper.fixfunc(new int[]{22026, 22027, 22028, 22029, 22030, 22031, 22032, 22033, 22034, 22035, 22036});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DataPoint(byte[] value, int type) {
        this.dpValue = value;
        this.dpType = type;
    }

    public int getDpId() {
        return dpId;
    }

    public Object parseValue(SchemaBean schema) {
        Object value = getValue();
        // enum values travel as their position in the schema's range
        if (dpType == 4 && value instanceof Integer && schema != null && schema.getProperty() != null) {
            // The property JSON is parsed on every call. An index outside the range, or a missing
            // range, gives null rather than the raw index.
            EnumSchemaExBean enumSchema = JSONObject.parseObject(schema.getProperty(), EnumSchemaExBean.class);
            int index = (Integer) value;
            if (enumSchema != null && enumSchema.getRange() != null
                    && index >= 0 && index < enumSchema.getRange().size()) {
                return enumSchema.getRange().get(index);
            }
            return null;
        }
        return value;
    }

    public int getDpType() {
        return dpType;
    }

    public void setDpType(int dpType) {
        this.dpType = dpType;
    }

    public int getDpLength() {
        return dpLength;
    }

    public void setDpLength(int dpLength) {
        this.dpLength = dpLength;
    }

    public int getValueLength() {
        return dpValue == null ? 0 : dpValue.length;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public Object getValue() {
        if (dpValue == null) {
            return null;
        }
        // type codes: bool 1, value 2, string 3, enum 4
        switch (dpType) {
            case 1:
                // Any non-zero first byte is true, and an empty value is false.
                return dpValue.length > 0 && dpValue[0] != 0;
            case 2: {
                int v = 0;
                for (byte b : dpValue) {
                    // Reads the bytes as unsigned and big-endian, so {0x01, 0x02} gives 258. Only
                    // the last four bytes survive the shifts, and a four-byte value with its top
                    // bit set comes out negative.
                    v = (v << 8) | (b & 0xff);
                }
                return v;
            }
            case 3:
                return new String(dpValue, java.nio.charset.StandardCharsets.US_ASCII);
            case 4:
                // Only the first byte is the index, read unsigned as 0 to 255; an empty value
                // gives null.
                return dpValue.length > 0 ? (dpValue[0] & 0xff) : null;
            // Unknown type codes decode to null, and parseValue passes that null through.
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return "DataPoint{id=" + dpId + ", type=" + dpType + ", length=" + dpLength + ", value=" + getValue() + "}";
    }
}
