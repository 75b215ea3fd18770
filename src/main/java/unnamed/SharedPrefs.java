/*
 * Static accessors over a SharedPreferences file scoped to the current user. Each call rebuilds
 * the file name from the logged-in user's uid, so values written under one account are not seen
 * after switching to another. With no user, a shared base file is used. Writes use apply, which
 * updates memory at once and writes to disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.syteno.stencil.app.StencilApp;

public class SharedPrefs {
    public static SharedPreferences getGlobalPrefs() {
        User user = SyteNoUserManager.getInstance().getUser();
        // For example, uid "42" gives the file "preferences_global_key42", and a null user gives
        // plain "preferences_global_key".
        String GLOBAL_USER_KEY = "preferences_global_key" + (user != null ? user.getUid() : "");
        return StencilApp.getInstance().getSharedPreferences(GLOBAL_USER_KEY, Context.MODE_PRIVATE);
    }


    /**
     * The one-argument getters read a missing key as "", false or 0.
     */
    public static String getString(String key) {
        String value = getGlobalPrefs().getString(key, "");
        return value;
    }

    public static String getString(String key, String defaultValue) {
        String value = getGlobalPrefs().getString(key, defaultValue);
        return value;
    }

    /**
     * The primitive read is autoboxed into the Boolean return value.
     */
    public static Boolean getBoolean(String key) {
        boolean value = getGlobalPrefs().getBoolean(key, false);
        return value;
    }

    public static Boolean getBoolean(String key, boolean def) {
        boolean value = getGlobalPrefs().getBoolean(key, def);
        return value;
    }

    public static int getInt(String key) {
        int value = getGlobalPrefs().getInt(key, 0);
        return value;
    }

    public static long getLong(String key) {
        long value = getGlobalPrefs().getLong(key, 0L);
        return value;
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getGlobalPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getGlobalPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getGlobalPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getGlobalPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

}
