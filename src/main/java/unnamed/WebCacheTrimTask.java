/*
 * Runnable that calls trim on a WebCacheManager, so the trim happens on whichever thread or
 * executor runs the task.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class WebCacheTrimTask implements Runnable {
    WebCacheManager manager;

    static {
        fixHelper.fixfunc(new int[]{14069, 14070});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WebCacheTrimTask(WebCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.trim();
    }
}
