/*
 * Runnable that asks a WebCacheManager to fetch one fixed url again when run, on whatever thread
 * runs it. Only the url is passed; the other three arguments are null.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class WebCacheRefreshTask implements Runnable {
    String url;
    WebCacheManager manager;

    static {
        fixHelper.fixfunc(new int[]{13850, 13851});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WebCacheRefreshTask(WebCacheManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    /**
     * Fetches the page again into the cache.
     */
    @Override
    public void run() {
        manager.fetchResource(url, null, null, null);
    }
}
