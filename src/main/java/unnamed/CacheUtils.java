/*
 * Tells whether a cached web config is stale, from the time saved under keyPrefix + "wv-time" in
 * the SPNAME preferences.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class CacheUtils {
    protected static final String CLASS_NAME = CacheUtils.class.getSimpleName();
    public static final String TAG = CLASS_NAME;

    static {
        fixHelper.fixfunc(new int[]{2022, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static boolean isCacheExpired(boolean boot, String SPNAME, String keyPrefix) {
        long time = PrefsHelper.getLong(SPNAME, keyPrefix + "wv-time");
        long interval = System.currentTimeMillis() - time;
        long expiryTime = 6 * 60 * 60 * 1000;
        // At boot the limit is 30 minutes instead of 6 hours. A saved time later than now gives a
        // negative interval, which also counts as expired.
        if(boot) {
            expiryTime = 30 * 60 * 1000;
        }
        return interval > expiryTime || interval < 0;
    }
}
