package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class WebCacheManager$3 implements Runnable {
    WebCacheManager manager;

    static {
        fixHelper.fixfunc(new int[]{14069, 14070});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WebCacheManager$3(WebCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.trim();
    }
}
