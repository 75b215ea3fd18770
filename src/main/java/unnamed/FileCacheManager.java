package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.cache.FileCache;

public class FileCacheManager {
    private static FileCacheManager instance;

    static {
        fixHelper.fixfunc(new int[]{4687, 4688});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lazily created shared instance. The method is synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized FileCacheManager getInstance() {
        if (instance == null) {
            instance = new FileCacheManager();
        }
        return instance;
    }

    private FileCacheManager() {
    }

    /**
     * Returns a FileCache for the given app id, business type and user: the directory
     * bizcache/appId/bizType (with "_userId" for a user above 0) of the web container.
     */
    public FileCache createFileCache(String appId, String bizType, int userId, boolean enableCache) {
        StringBuilder dir = new StringBuilder(WebConfig.getBizCacheDir());
        dir.append(TextUtils.isEmpty(appId) ? "default" : appId).append('/').append(bizType);
        if (userId > 0) {
            dir.append('_').append(userId);
        }
        return new FileCache(dir.toString(), enableCache);
    }
}
