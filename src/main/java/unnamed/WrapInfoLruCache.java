/*
 * Android LruCache whose entries are String url keys with WrapFileInfo values, sized by their
 * text. sizeOf hands each entry to computeSize, so maxSize is a budget in characters rather than a
 * count of entries.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.util.LruCache;

import com.ali.fixHelper;

/**
 * LruCache bound to the WrapInfoCache that owns it.
 */
class WrapInfoLruCache extends LruCache {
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
    WrapInfoLruCache(WrapInfoCache cache, int maxSize) {
        super(maxSize);
        this.owner = cache;
    }

    /**
     * Characters held by the entry: its url and the texts of its facts.
     */
    protected int computeSize(String key, WrapFileInfo fileInfo) {
        // Example: a 20-character key, an 8-character file name, a 9-character mime type and the
        // other fields null give 20 + 8 + 9 + 16 = 53.
        int size = key == null ? 0 : key.length();
        if (fileInfo != null) {
            size += length(fileInfo.fileName) + length(fileInfo.mimeType) + length(fileInfo.encoding)
                    + length(fileInfo.filePath) + length(fileInfo.etag) + 16;
        }
        // At least 1, so even an empty entry counts against maxSize.
        return Math.max(1, size);
    }

    private static int length(String text) {
        return text == null ? 0 : text.length();
    }

    /**
     * LruCache throws if this returns a negative size. The value must stay the same for an entry
     * while it is cached.
     */
    @Override
    protected int sizeOf(Object k, Object v) {
        // The casts assume only String keys and WrapFileInfo values are put; any other type throws
        // ClassCastException.
        return computeSize((String) k, (WrapFileInfo) v);
    }
}
