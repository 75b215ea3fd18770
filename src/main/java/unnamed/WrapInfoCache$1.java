package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.util.LruCache;

import com.ali.fixHelper;

/**
 * LruCache bound to the WrapInfoCache that owns it.
 */
class WrapInfoCache$1 extends LruCache {
    WrapInfoCache owner;

    static {
        fixHelper.fixfunc(new int[]{26182, 26183, 26184});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * maxSize is measured in the units sizeOf returns, not necessarily in entries.
     */
    WrapInfoCache$1(WrapInfoCache cache, int maxSize) {
        super(maxSize);
        this.owner = cache;
    }

    protected native int computeSize(String key, WrapFileInfo fileInfo);

    /**
     * LruCache throws if this returns a negative size. The value must stay the same for an entry
     * while it is cached.
     */
    @Override
    protected native int sizeOf(Object k, Object v);
}
