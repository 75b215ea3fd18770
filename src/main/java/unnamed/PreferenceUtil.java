package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syteno.stencil.app.StencilApp;

/**
 * <pre>
 *     desc   : sharePreference 封装
 * </pre>
 */
public class PreferenceUtil {

    /**
     * Initialised when the class loads, so StencilApp.getInstance() must already return the app by
     * first use. All keys share this one file.
     */
    public static SharedPreferences prefs = StencilApp.getInstance().getSharedPreferences("preferences_global_key", Context.MODE_PRIVATE);

    /**
     * get string preference
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or an empty string. Throws ClassCastException if there is a preference with this name that is not a String
     */
    public static String getString(String key) {
        // A missing key and a stored empty string both return "".
        return prefs.getString(key, "");
    }

    /**
     * get boolean preference
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or false. Throws ClassCastException if there is a preference with this name that is not a Boolean
     */
    public static Boolean getBoolean(String key) {
        // The default false is returned boxed.
        return prefs.getBoolean(key, false);
    }

    /**
     * get long preference
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or 0. Throws ClassCastException if there is a preference with this name that is not a Long
     */
    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    /**
     * set string preference
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk asynchronously, so reads in this process
        // see the new value immediately.
        editor.apply();
    }

    /**
     * set boolean preference
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * set long preference
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
