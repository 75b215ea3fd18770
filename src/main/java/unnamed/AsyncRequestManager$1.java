package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Runnable that carries the url and callback of one request made through its AsyncRequestManager.
 */
class AsyncRequestManager$1 implements Runnable {
    String url;
    ResultCallback2 callback;
    AsyncRequestManager owner;

    static {
        fixHelper.fixfunc(new int[]{19625, 19626});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AsyncRequestManager$1(AsyncRequestManager asyncRequestManager, String url, ResultCallback2 callback) {
        this.owner = asyncRequestManager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public native void run();
}
