/*
 * Reads and writes typed values in the SharedPreferences file named by PREFS_NAME, fetched on each
 * call through StencilApp.context, which must be set before the first call. Writes use apply, so a
 * read right after a write sees the new value while the disk write finishes in the background.
 */
package com.tuya.smart.android.base.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.syteno.stencil.app.StencilApp;

import java.util.Map;

/**
 * Small key-value settings of the app (language choice, saved Wi-Fi passwords, ...), kept in one
 * private SharedPreferences file.
 */
public class StorageHelper {

    public static final String PREFS_NAME = "sdk_storage";

    public static int getIntValue(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getStringValue(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The boolean stored under the key; false when there is none or the key holds another type.
     */
    public static boolean getBooleanValue(String key) {
        // getAll is used here because getBoolean throws ClassCastException when the key holds a
        // string or an int; the instanceof check turns that case into false.
        Map<String, ?> all = prefs().getAll();
        Object value = all.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return StencilApp.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
