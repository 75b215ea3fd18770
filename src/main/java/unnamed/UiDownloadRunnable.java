package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Runnable that carries a download listener and a path. Its run body is bound natively.
 */
class UiDownloadRunnable implements Runnable {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{8180, 8181});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    UiDownloadRunnable(UiDownloadListener listener, String path) {
        super();
        this.listener = listener;
        this.path = path;
    }

    UiDownloadListener listener;
    String path;

    @Override
    public native void run();
}
