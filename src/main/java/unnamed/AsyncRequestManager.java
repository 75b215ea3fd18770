package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class AsyncRequestManager {
    private static AsyncRequestManager instance = null;

    static {
        fixHelper.fixfunc(new int[]{2988, 2989});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lazily created shared instance. The method is synchronized, and the private constructor
     * leaves this as the only way to get one.
     */
    public static synchronized AsyncRequestManager getInstance() {
        if (instance == null) {
            instance = new AsyncRequestManager();
        }
        return instance;
    }

    private AsyncRequestManager() {
    }

    public native void request(String url, final ResultCallback2<NetworkResponse2> callback);
}
