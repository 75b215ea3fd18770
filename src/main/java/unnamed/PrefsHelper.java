/*
 * Reads a long from one of the app's private SharedPreferences files through the Application that
 * WebConfig holds, so callers need no Context of their own.
 */
package unnamed;

import android.content.Context;

/**
 * Reads values the web container keeps in private preferences.
 */
public class PrefsHelper {

    private PrefsHelper() {
    }

    /**
     * The long stored under key in the preferences file spName; 0 when it is absent or the web
     * container is not initialized (SdkInitializer.init).
     */
    public static long getLong(String spName, String key) {
        if (WebConfig.application == null) {
            return 0L;
        }
        // If the key holds a value of another type, getLong throws ClassCastException instead of
        // returning 0.
        return WebConfig.application.getSharedPreferences(spName, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
