/*
 * Wraps the deletion of one url from a WebCacheManager as a Runnable. The url is fixed at
 * construction and deleted when run is called, on whatever thread runs it.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class WebCacheDeleteTask implements Runnable {
    String url;
    WebCacheManager manager;

    static {
        fixHelper.fixfunc(new int[]{13929, 13930});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WebCacheDeleteTask(WebCacheManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        manager.delete(url);
    }
}
