// Stand-in for Alibaba JAQ's secure storage (com.alibaba.wireless.security.jaq.SecurityStorage),
// a native security library that no package registry serves. Here the values are kept in a
// private SharedPreferences file of the app.
package com.alibaba.wireless.security.jaq;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurityStorage {

    private static final String FILE = "jaq_security_storage";

    private final SharedPreferences preferences;

    public SecurityStorage(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the key; returns 1 when it was written, 0 when not.
     */
    public int putString(String key, String value) {
        if (key == null) {
            return 0;
        }
        return preferences.edit().putString(key, value).commit() ? 1 : 0;
    }

    /**
     * The value stored under the key, or null.
     */
    public String getString(String key) {
        return key == null ? null : preferences.getString(key, null);
    }

    public boolean removeString(String key) {
        return key != null && preferences.edit().remove(key).commit();
    }
}
