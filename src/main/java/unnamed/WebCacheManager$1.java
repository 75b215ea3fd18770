package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class WebCacheManager$1 implements Runnable {
    String url;
    WebCacheManager manager;

    static {
        fixHelper.fixfunc(new int[]{13850, 13851});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Neither argument is kept; manager and url start null.
     */
    WebCacheManager$1(WebCacheManager manager, String url) {

    }

    @Override
    public native void run();
}
