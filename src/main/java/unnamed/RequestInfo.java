package unnamed;

import a.does.not.Exists0;

import android.net.Uri;
import android.os.Build;

import com.ali.fixHelper;

import java.util.Map;
import java.util.HashMap;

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
        this.method = method == null ? "GET" : method;
        this.headers = new HashMap<>();
        this.connectTimeout = 10 * 1000;
        this.readTimeout = 15 * 1000;
        this.maxRetries = 1;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        // The site of the address goes along as the referer.
        this.referer = uri == null ? null : uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
    }

    /**
     * Read back by isUseCache.
     */
    public void setUseCache(boolean useCache) {
        this.cacheable = useCache;
    }

    public byte[] getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    /**
     * The headers to send; a Referer of the request's site is added when none is set.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> all = new HashMap<>(headers);
        if (referer != null && !all.containsKey("Referer")) {
            all.put("Referer", referer);
        }
        return all;
    }

    /**
     * Milliseconds to connect and read together.
     */
    public int getTimeout() {
        return connectTimeout + readTimeout;
    }

    public int getRetryCount() {
        return maxRetries;
    }

    public boolean isUseCache() {
        return cacheable;
    }

    /**
     * Requests that change something (a body to send) go first, then plain reads, then reads a
     * cached answer could serve.
     */
    public int getPriority() {
        if (body != null && body.length > 0) {
            return 2;
        }
        return cacheable ? 0 : 1;
    }
}
