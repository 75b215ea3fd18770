/*
 * Both methods look up a field by the given name on the R$styleable class nested under the
 * context's package name and return its value, as an int array or as a single int.
 */
package com.tuya.smart.android.common.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Reads styleable entries of the application's R class by reflection.
 */

public class ResourceUtil {
    public static int[] getStyleableClass(Context context, String className) {
        try {
            // Class.forName throws rather than returning null, so a missing class lands in the
            // catch; only the exact field name given is searched.
            Class desireClass = Class.forName(context.getPackageName() + ".R$styleable");
            if (null != desireClass) {
                Field field = desireClass.getDeclaredField(className);
                field.setAccessible(true);
                // A field holding something other than an int array throws ClassCastException
                // here, which the catch turns into null.
                return (int[]) field.get(desireClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getStyleableId(Context context, String className) {
        try {
            Class desireClass = Class.forName(context.getPackageName() + ".R$styleable");
            if (null != desireClass) {
                Field field = desireClass.getDeclaredField(className);
                field.setAccessible(true);
                return field.getInt(desireClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
