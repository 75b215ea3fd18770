// Stand-in for React Native's native-backed bridge arrays (WritableNativeArray), whose library
// can't load on the JVM: the same array in Java, which the test host hands out for
// Arguments.createArray().
package standin.rn;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JavaOnlyArray implements WritableArray {

    private final List<Object> values = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static JavaOnlyArray from(List<?> list) {
        JavaOnlyArray out = new JavaOnlyArray();
        for (Object v : list) {
            out.values.add(v instanceof Map ? JavaOnlyMap.from((Map<String, ?>) v)
                    : v instanceof List ? from((List<?>) v)
                    : v instanceof Number ? (Object) ((Number) v).doubleValue() : v);
        }
        return out;
    }

    public List<Object> toList() {
        List<Object> out = new ArrayList<>();
        for (Object v : values) {
            out.add(v instanceof JavaOnlyMap ? ((JavaOnlyMap) v).toMap()
                    : v instanceof JavaOnlyArray ? ((JavaOnlyArray) v).toList() : v);
        }
        return out;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    @Override public int size() { return values.size(); }
    @Override public boolean isNull(int index) { return values.get(index) == null; }
    @Override public boolean getBoolean(int index) { return (Boolean) values.get(index); }
    @Override public double getDouble(int index) { return ((Number) values.get(index)).doubleValue(); }
    @Override public int getInt(int index) { return ((Number) values.get(index)).intValue(); }
    @Override public String getString(int index) { return (String) values.get(index); }
    @Override public ReadableArray getArray(int index) { return (ReadableArray) values.get(index); }
    @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }
    @Override public ReadableType getType(int index) { return typeOf(values.get(index)); }

    @Override public void pushNull() { values.add(null); }
    @Override public void pushBoolean(boolean value) { values.add(value); }
    @Override public void pushDouble(double value) { values.add(value); }
    @Override public void pushInt(int value) { values.add((double) value); }
    @Override public void pushString(String value) { values.add(value); }
    @Override public void pushArray(WritableArray array) { values.add(array); }
    @Override public void pushMap(WritableMap map) { values.add(map); }

    @Override
    public String toString() {
        return toList().toString();
    }
}
