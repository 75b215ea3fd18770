package com.syteno.stencil.component.webview.connect;

/**
 * Optional network proxy of the web container; NetworkProxyManager holds the one in use.
 */
public interface NetWorkProxyInterface {

    /**
     * Told that the resource at url was served from the cache, without a network request.
     */
    void onCacheHit(String url);
}
