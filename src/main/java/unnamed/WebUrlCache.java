package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.cache.URLCacheInterface;

import java.util.Map;

/**
 * WebView URL cache driven by the rules in urlRules.
 */
public class WebUrlCache implements URLCacheInterface {
    private String appId;
    private String cacheDir;
    private boolean initialized;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly.
     */
    boolean enabled;
    private Map<String, UrlCacheRule> urlRules;
    private String userAgent;

    static {
        fixHelper.fixfunc(new int[]{1742, 1743, 1744, 1745, 1746, 1747, 1748, 1749, 1750});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public WebUrlCache(Context context, String appId, int userId) {

    }

    private native String getCacheDirectory();

    /**
     * Answers a WebView request for url made by the page at pageUrl. SuppressLint only silences
     * the lint API-level check and adds no runtime guard.
     */
    @Override
    @SuppressLint({"NewApi"})
    public native WebResourceResponse getCachedResponse(WebView webView, String url, String pageUrl);

    @Override
    public native boolean initCache(String cacheDir);

    @Override
    public native boolean isEnabled();

    @Override
    public native boolean setEnabled(boolean enable);

    @Override
    public native void updateRules();

    protected native String getUserAgent();

    /**
     * The returned map is keyed by the pattern string, the shape matchUrlRule expects.
     */
    @Override
    public native Map<String, UrlCacheRule> getUrlRules();
}
