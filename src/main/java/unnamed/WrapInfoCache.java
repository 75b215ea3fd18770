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
        cache = new WrapInfoLruCache(this, MAX_SIZE);
    }

    /** Room for the facts of a few hundred resources, measured as WrapInfoLruCache counts. */
    private static final int MAX_SIZE = 64 * 1024;

    /**
     * The facts kept for url (a copy without a stream), or null.
     */
    public WrapFileInfo get(String url) {
        if (url == null) {
            return null;
        }
        WrapFileInfo kept = cache.get(url);
        if (kept == null) {
            return null;
        }
        WrapFileInfo copy = WrapFileInfo.copyOf(kept);
        copy.expireTime = kept.expireTime;
        return copy;
    }

    /**
     * Keeps the facts of fileInfo (not its stream, which belongs to one reader).
     */
    public void put(String url, WrapFileInfo fileInfo) {
        if (url == null || fileInfo == null) {
            return;
        }
        WrapFileInfo kept = WrapFileInfo.copyOf(fileInfo);
        kept.expireTime = fileInfo.expireTime;
        cache.put(url, kept);
    }

    public void clear() {
        cache.evictAll();
    }

    public void remove(String url) {
        if (url != null) {
            cache.remove(url);
        }
    }

    public boolean isEmpty() {
        return cache.size() == 0;
    }
}
