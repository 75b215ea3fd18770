package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.util.LruCache;

import com.ali.fixHelper;

/**
 * Keeps WrapFileInfo entries keyed by request URL.
 */
public class WrapInfoCache {
    private LruCache<String, WrapFileInfo> cache;
    private static WrapInfoCache instance;

    static {
        fixHelper.fixfunc(new int[]{4749, 4750, 4751, 4752, 4753, 4754});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lazily created shared instance. The method is synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized WrapInfoCache getInstance() {
        if (instance == null) {
            instance = new WrapInfoCache();
        }
        return instance;
    }

    /**
     * The constructor is public, so other instances can exist besides the one from getInstance().
     */
    public WrapInfoCache() {

    }

    public native WrapFileInfo get(String url);

    public native void put(String url, WrapFileInfo fileInfo);

    public native void clear();

    public native void remove(String url);

    public native boolean isEmpty();
}
