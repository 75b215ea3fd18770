package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.cache.URLCacheInterface;

import java.util.Map;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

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

    /**
     * Sets the web cache up under the container's bizcache/appId, in the given cache mode
     * (WebCacheManager.MODE_BACKUP keeps a second copy), and asks the server for the cache rules.
     */
    public WebUrlCache(Context context, String appId, int userId) {
        this.appId = appId;
        this.enabled = true;
        this.urlRules = new HashMap<>();
        this.userAgent = WebConfig.USER_AGENT;
        WebCacheManager.getInstance().a(context, appId, userId);
        this.cacheDir = getCacheDirectory();
        this.initialized = cacheDir != null;
        updateRules();
    }

    private String getCacheDirectory() {
        return WebCacheManager.getInstance().b(true);
    }

    /**
     * Answers a WebView request for url made by the page at pageUrl. SuppressLint only silences
     * the lint API-level check and adds no runtime guard. Only addresses a rule covers are
     * answered; the rest load as usual.
     */
    @Override
    @SuppressLint({"NewApi"})
    public WebResourceResponse getCachedResponse(WebView webView, String url, String pageUrl) {
        if (!isEnabled() || UrlCacheParser.matchUrlRule(url, urlRules) == null || !WebCacheManager.getInstance().a(url)) {
            return null;
        }
        WrapFileInfo info = WrapFileInfo.resolveCachedResponse(webView, url, pageUrl);
        if (info == null || info.stream == null) {
            return null;
        }
        return new WebResourceResponse(info.mimeType, info.encoding, info.stream);
    }

    /**
     * Moves the cache to bizcache/cacheDir.
     */
    @Override
    public boolean initCache(String cacheDir) {
        WebCacheManager.getInstance().a(WebConfig.application, cacheDir, 0);
        this.cacheDir = getCacheDirectory();
        this.initialized = this.cacheDir != null;
        return initialized;
    }

    @Override
    public boolean isEnabled() {
        return enabled && initialized && WebCacheManager.getInstance().isEnabled();
    }

    /**
     * Returns the value before the change.
     */
    @Override
    public boolean setEnabled(boolean enable) {
        boolean was = enabled;
        enabled = enable;
        WebCacheManager.getInstance().a(enable);
        return was;
    }

    /**
     * Loads the rules ("webcache.json" beside the H5 config the container was set up with) in the
     * background; until they arrive no address is cached.
     */
    @Override
    public void updateRules() {
        String base = WebConfig.getInstance().getWebUrl();
        if (TextUtils.isEmpty(base)) {
            LogUtil.warn("WebUrlCache", "no H5 host, no cache rules");
            return;
        }
        String rulesUrl;
        try {
            rulesUrl = new URI(base).resolve("webcache.json").toString();
        } catch (URISyntaxException e) {
            LogUtil.error("WebUrlCache", "bad H5 host " + base);
            return;
        }
        AsyncRequestManager.getInstance().request(rulesUrl, new CacheRulesCallback(this));
    }

    protected String getUserAgent() {
        return userAgent;
    }

    /**
     * The returned map is keyed by the pattern string, the shape matchUrlRule expects.
     */
    @Override
    public Map<String, UrlCacheRule> getUrlRules() {
        return urlRules;
    }

    /**
     * Takes the rules CacheRulesCallback parsed.
     */
    void setUrlRules(Map<String, UrlCacheRule> rules) {
        this.urlRules = rules;
    }
}
