// Stand-in for React Native's native-backed bridge maps (WritableNativeMap), whose library can't
// load on the JVM: the same map in Java, which the test host hands out for Arguments.createMap().
package standin.rn;

import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A map of plain Java values (maps, lists, numbers, strings, booleans, null), as JS sends. */
    @SuppressWarnings("unchecked")
    public static JavaOnlyMap from(Map<String, ?> map) {
        JavaOnlyMap out = new JavaOnlyMap();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            Object v = e.getValue();
            out.values.put(e.getKey(), v instanceof Map ? from((Map<String, ?>) v)
                    : v instanceof List ? JavaOnlyArray.from((List<?>) v)
                    : v instanceof Number ? (Object) ((Number) v).doubleValue() : v);
        }
        return out;
    }

    /** The content as plain Java values (for reading what the app answered). */
    public Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof JavaOnlyMap ? ((JavaOnlyMap) v).toMap()
                    : v instanceof JavaOnlyArray ? ((JavaOnlyArray) v).toList() : v);
        }
        return out;
    }

    private Object get(String name) {
        if (!values.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return values.get(name);
    }

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    /**
     * A missing key reads as null here, whereas React Native's ReadableNativeMap throws
     * NoSuchKeyException. Only hasKey tells the two cases apart.
     */
    @Override public boolean isNull(String name) { return values.get(name) == null; }
    @Override public boolean getBoolean(String name) { return (Boolean) get(name); }
    @Override public double getDouble(String name) { return ((Number) get(name)).doubleValue(); }
    @Override public int getInt(String name) { return ((Number) get(name)).intValue(); }
    @Override public String getString(String name) { return (String) get(name); }
    @Override public ReadableArray getArray(String name) { return (ReadableArray) get(name); }
    @Override public ReadableMap getMap(String name) { return (ReadableMap) get(name); }

    @Override
    public ReadableType getType(String name) {
        return JavaOnlyArray.typeOf(get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override public boolean hasNextKey() { return keys.hasNext(); }
            @Override public String nextKey() { return keys.next(); }
        };
    }

    @Override public void putNull(String key) { values.put(key, null); }
    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, (double) value); }
    @Override public void putString(String key, String value) { values.put(key, value); }
    @Override public void putArray(String key, WritableArray value) { values.put(key, value); }
    @Override public void putMap(String key, WritableMap value) { values.put(key, value); }

    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator it = source.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            values.put(key, ((JavaOnlyMap) source).values.get(key));
        }
    }

    @Override
    public String toString() {
        return toMap().toString();
    }
}
