/*
 * Turns any object into one line of log text and never throws on the common cases. Plain values go
 * through toString, object arrays through Arrays.deepToString, and primitive arrays are boxed
 * first. Anything else is written with fastjson, and toString is the fallback when fastjson
 * throws.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Text of an object for the logs: texts, numbers and booleans as they are, arrays element by
 * element, anything else as JSON (or its toString when it cannot be written as JSON).
 */
public class ObjectFormatter {

    public static String format(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof CharSequence || object instanceof Number || object instanceof Boolean
                || object instanceof Character) {
            return object.toString();
        }
        if (object instanceof Object[]) {
            // deepToString also walks nested arrays, including primitive ones, so new Object[]{new
            // int[]{1, 2}} prints as "[[1, 2]]".
            return Arrays.deepToString((Object[]) object);
        }
        // A primitive array such as int[] is not an Object[], so it reaches this branch instead.
        // For example, new int[]{1, 2} is boxed and printed as "[1, 2]".
        if (object.getClass().isArray()) {
            // a primitive array: box its elements one by one
            int length = Array.getLength(object);
            Object[] boxed = new Object[length];
            for (int i = 0; i < length; i++) {
                boxed[i] = Array.get(object, i);
            }
            return Arrays.toString(boxed);
        }
        try {
            return JSON.toJSONString(object);
        } catch (RuntimeException e) {
            // Only runtime exceptions are caught, so an Error thrown while writing JSON still
            // propagates.
            return object.toString();
        }
    }
}
