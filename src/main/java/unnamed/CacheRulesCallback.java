/*
 * Receives the cache-rules download for a WebUrlCache. The Object onResult casts the data and
 * hands it to the typed overload. That overload decodes the body as UTF-8, parses it with
 * UrlCacheParser and installs the rules on the owner. When there is no usable answer, it logs a
 * warning and leaves the owner's rules as they were.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import java.nio.charset.Charset;

import com.ali.fixHelper;

/**
 * Result callback bound to its WebUrlCache.
 */
class CacheRulesCallback extends ResultCallback2 {
    WebUrlCache owner;

    static {
        fixHelper.fixfunc(new int[]{28346, 28347, 28348});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CacheRulesCallback(WebUrlCache cache) {
        this.owner = cache;
    }

    /**
     * Through the raw ResultCallback2 type, only this Object overload overrides onResult. The
     * NetworkResponse2 overload is a separate method.
     */
    @Override
    public void onResult(Object data, int statusCode) {
        // A null data passes the cast and ends in the warning branch; data of any other type
        // throws ClassCastException here.
        onResult((NetworkResponse2) data, statusCode);
    }

    /**
     * The rules replace the old ones; a failed answer keeps them.
     */
    public void onResult(NetworkResponse2 response, int statusCode) {
        if (response == null || !response.isSuccess() || response.getData() == null) {
            LogUtil.warn("WebUrlCache", "cache rules not loaded, status " + statusCode);
            return;
        }
        String content = new String(response.getData(), Charset.forName("UTF-8"));
        owner.setUrlRules(UrlCacheParser.parseUrlCacheRules(content));
    }
}
