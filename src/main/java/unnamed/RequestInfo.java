package unnamed;

import a.does.not.Exists0;

import android.net.Uri;
import android.os.Build;

import com.ali.fixHelper;

import java.util.Map;

/**
 * One HTTP request: target uri, headers, optional body, method, connect and read timeouts, retry
 * limit, referer, and whether a cached answer may be used.
 */
public class RequestInfo {
    private Uri uri;
    private Map<String, String> headers;
    private byte[] body;
    private boolean cacheable;
    private String method;
    private int connectTimeout;
    private int readTimeout;
    private int maxRetries;
    private String referer;

    static {
        fixHelper.fixfunc(new int[]{3068, 3069, 3070, 3071, 3072, 3073, 3074, 3075, 3076, 3077, 3078, 3079});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public RequestInfo(String method) {
    }

    public native Uri getUri();

    public native void setUri(Uri uri);

    public native void setHeaders(Map<String, String> headers);

    /**
     * Read back by isUseCache.
     */
    public native void setUseCache(boolean useCache);

    public native byte[] getBody();

    public native String getMethod();

    public native Map<String, String> getHeaders();

    public native int getTimeout();

    public native int getRetryCount();

    public native boolean isUseCache();

    public native int getPriority();
}
