/*
 * Static helpers for the React Native bridge. emit pushes a map to JS listeners, and the
 * errorResult and exceptionResult builders make {errorCode, errorMsg} maps. convertToMap and
 * convertToList turn incoming bridge values into Java values; they call each other for nesting and
 * pass numbers through toNumber. toWritableMap and toWritableArray do the outgoing direction:
 * putValue and pushValue pick the bridge call by Java type and recurse through them for lists and
 * nested objects. asMap decides what counts as an object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Bridge helpers of the React Native panel: sends events to JS and converts between the bridge's
 * maps and arrays and plain Java values (Map, List, String, Boolean, Number, beans).
 *
 * <p>JS numbers arrive as doubles; a whole number that fits an int is handed on as Integer, so
 * a dp value 25 stays 25 (not 25.0) when it is written out as JSON. Java beans are converted
 * through their fastjson form.
 */
public class ReactEventEmitter {

    /**
     * Sends an event to the JS side (DeviceEventEmitter listeners of eventName).
     */
    public static void emit(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Turns a dps JSON text ({"dpId": value, ...}) into the map the "dpDataChange" event carries.
     * Empty or invalid text gives an empty map.
     */
    public static WritableMap parseDps(String dps) {
        JSONObject object = null;
        try {
            // Any exception is swallowed, so a caller can't tell malformed text from an empty dps
            // object.
            object = JSON.parseObject(dps);
        } catch (Exception e) {
            // not a JSON object: nothing to report
        }
        // Values go through putValue. A JSON integer that fastjson reads as Integer stays an int.
        // A decimal, which fastjson reads as BigDecimal, or a large integer read as Long goes out
        // as a double.
        return toWritableMap(object);
    }

    /**
     * Error answer for a failure that came from an exception: {errorCode: "EXCEPTION", errorMsg}.
     */
    public static WritableMap exceptionResult(String message) {
        WritableMap map = Arguments.createMap();
        map.putString("errorCode", "EXCEPTION");
        map.putString("errorMsg", message);
        return map;
    }

    /**
     * Error answer for a request the module refused or that failed: {errorCode: "ERROR", errorMsg}.
     */
    public static WritableMap errorResult(String message) {
        WritableMap map = Arguments.createMap();
        map.putString("errorCode", "ERROR");
        map.putString("errorMsg", message);
        return map;
    }

    /**
     * Error answer carrying the code and message a device or the cloud gave:
     * {errorCode, errorMsg}.
     */
    public static WritableMap errorResult(String errorCode, String errorMsg) {
        WritableMap map = Arguments.createMap();
        map.putString("errorCode", errorCode);
        map.putString("errorMsg", errorMsg);
        return map;
    }

    /**
     * A JS object as a Java map (nested objects as HashMap, arrays as ArrayList). Null gives an
     * empty map.
     */
    public static HashMap<String, Object> convertToMap(ReadableMap readableMap) {
        HashMap<String, Object> map = new HashMap<>();
        if (readableMap == null) {
            return map;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // The six cases cover every ReadableType. A Null entry is kept with a null value
            // rather than dropped, so containsKey stays true for it.
            switch (readableMap.getType(key)) {
                case Null:
                    map.put(key, null);
                    break;
                case Boolean:
                    map.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // The bridge gives every number as a double, and toNumber narrows it. For
                    // example, 25.0 becomes Integer 25, while 2.5 and 3e9 stay Double.
                    map.put(key, toNumber(readableMap.getDouble(key)));
                    break;
                case String:
                    map.put(key, readableMap.getString(key));
                    break;
                case Map:
                    map.put(key, convertToMap(readableMap.getMap(key)));
                    break;
                case Array:
                    map.put(key, convertToList(readableMap.getArray(key)));
                    break;
            }
        }
        return map;
    }

    /**
     * A JS array as a Java list (nested objects as HashMap, arrays as ArrayList). Null gives an
     * empty list.
     */
    public static ArrayList<Object> convertToList(ReadableArray readableArray) {
        ArrayList<Object> list = new ArrayList<>();
        if (readableArray == null) {
            return list;
        }
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    list.add(null);
                    break;
                case Boolean:
                    list.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    list.add(toNumber(readableArray.getDouble(i)));
                    break;
                case String:
                    list.add(readableArray.getString(i));
                    break;
                case Map:
                    list.add(convertToMap(readableArray.getMap(i)));
                    break;
                case Array:
                    list.add(convertToList(readableArray.getArray(i)));
                    break;
            }
        }
        return list;
    }

    /**
     * The items of a JS array as a Java list, as convertToList gives them.
     */
    public static ArrayList<Object> toList(ReadableArray readableArray) {
        return convertToList(readableArray);
    }

    /**
     * A Java map or bean as a bridge map; see toWritableMap.
     */
    public static WritableMap toWritable(Object object) {
        return toWritableMap(object);
    }

    /**
     * A Java map or bean as a bridge map. Null (or a value that is not an object) gives an empty
     * map.
     */
    public static WritableMap toWritableMap(Object object) {
        // Entries follow the source map's iteration order. Keys pass through String.valueOf, so a
        // null key becomes "null", and two keys with the same text overwrite each other with the
        // later one winning.
        WritableMap writableMap = Arguments.createMap();
        Map<?, ?> map = asMap(object);
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                putValue(writableMap, String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return writableMap;
    }

    /**
     * A Java collection, array or map as a bridge array; for a map its values are used, in the
     * map's order. Null gives an empty array.
     */
    public static WritableArray toWritableArray(Object object) {
        WritableArray writableArray = Arguments.createArray();
        if (object == null) {
            return writableArray;
        }
        // Map is tested before Collection and array, so a map gives only its values and its keys
        // are lost.
        if (object instanceof Map) {
            for (Object value : ((Map<?, ?>) object).values()) {
                pushValue(writableArray, value);
            }
        } else if (object instanceof Collection) {
            for (Object value : (Collection<?>) object) {
                pushValue(writableArray, value);
            }
        } else if (object.getClass().isArray()) {
            // Array.get boxes primitive elements, so an int[] {1, 2} pushes ints 1 and 2 and a
            // double[] pushes doubles.
            for (int i = 0; i < Array.getLength(object); i++) {
                pushValue(writableArray, Array.get(object, i));
            }
        } else {
            // A single non-container value becomes a one-element array; for example, "a" gives
            // ["a"].
            pushValue(writableArray, object);
        }
        return writableArray;
    }

    private static Object toNumber(double value) {
        // The rint equality holds only for whole numbers; NaN fails it, and infinities pass it but
        // fail the range check, so both stay Double. For example, 25.0 gives Integer 25, and
        // 2147483648.0 is whole but above Integer.MAX_VALUE, so it stays Double.
        if (value == Math.rint(value) && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            return (int) value;
        }
        return value;
    }

    /**
     * The value as a map: a Map as it is, a bean through its fastjson form, anything else null.
     */
    private static Map<?, ?> asMap(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof Map) {
            return (Map<?, ?>) object;
        }
        // Scalars, enums and lists give null without calling fastjson, and toWritableMap then
        // yields an empty map; for example, toWritableMap("x") gives {}.
        if (object instanceof CharSequence || object instanceof Number || object instanceof Boolean
                || object instanceof Enum || isList(object)) {
            return null;
        }
        // Other objects go through fastjson's JSON.toJSON, which turns a bean into a JSONObject (a
        // Map) built from its getter properties. Anything that doesn't come back as a Map counts
        // as not an object.
        Object json = JSON.toJSON(object);
        return json instanceof Map ? (Map<?, ?>) json : null;
    }

    /**
     * Primitive arrays count as lists too, since isArray is true for int[] as well as Object[].
     * Callers test for null first, because value.getClass() needs a non-null value.
     */
    private static boolean isList(Object value) {
        return value instanceof Collection || value.getClass().isArray();
    }

    /**
     * Integer, Short and Byte fit a JS int. Long, Float, Double, BigDecimal and other Numbers go
     * out as doubles, so a Long above 2^53 loses precision. An Enum is written through toString.
     */
    private static void putValue(WritableMap map, String key, Object value) {
        if (value == null) {
            map.putNull(key);
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            map.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Number) {
            map.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof CharSequence || value instanceof Character
                || value instanceof Enum) {
            map.putString(key, value.toString());
        } else if (isList(value)) {
            map.putArray(key, toWritableArray(value));
        } else {
            map.putMap(key, toWritableMap(value));
        }
    }

    /**
     * Uses the same dispatch as putValue but for array elements; the two must change together so a
     * value converts alike in maps and arrays.
     */
    private static void pushValue(WritableArray array, Object value) {
        if (value == null) {
            array.pushNull();
        } else if (value instanceof Boolean) {
            array.pushBoolean((Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            array.pushInt(((Number) value).intValue());
        } else if (value instanceof Number) {
            array.pushDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence || value instanceof Character
                || value instanceof Enum) {
            array.pushString(value.toString());
        } else if (isList(value)) {
            array.pushArray(toWritableArray(value));
        } else {
            array.pushMap(toWritableMap(value));
        }
    }
}
