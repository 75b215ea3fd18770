/*
 * Contract of the active URL cache: TuyaWebView's client calls getCachedResponse only after
 * isEnabled returns true. Until a page has started loading, it passes the request url itself as
 * pageUrl.
 */
package com.syteno.stencil.component.webview.cache;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

import unnamed.UrlCacheRule;

/**
 * A URL cache for web pages: answers a page's request from the cache when a rule covers it.
 * UrlCacheRegistry holds the one in use.
 */
public interface URLCacheInterface {

    /**
     * Answers the request for url made by the page at pageUrl, or null to let the web view load it.
     */
    WebResourceResponse getCachedResponse(WebView webView, String url, String pageUrl);

    boolean initCache(String cacheDir);

    boolean isEnabled();

    boolean setEnabled(boolean enable);

    /**
     * Loads the cache rules again.
     */
    void updateRules();

    /**
     * Rules keyed by their pattern string.
     */
    Map<String, UrlCacheRule> getUrlRules();
}
