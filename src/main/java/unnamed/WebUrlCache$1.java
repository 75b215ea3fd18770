package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Result callback bound to its WebUrlCache.
 */
class WebUrlCache$1 extends ResultCallback2 {
    WebUrlCache owner;

    static {
        fixHelper.fixfunc(new int[]{28346, 28347, 28348});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WebUrlCache$1(WebUrlCache cache) {
        this.owner = cache;
    }

    /**
     * Through the raw ResultCallback2 type, only this Object overload overrides onResult. The
     * NetworkResponse2 overload is a separate method.
     */
    @Override
    public native void onResult(Object data, int statusCode);

    public native void onResult(NetworkResponse2 response, int statusCode);
}
