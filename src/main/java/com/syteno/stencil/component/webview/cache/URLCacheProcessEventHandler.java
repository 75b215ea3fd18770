package com.syteno.stencil.component.webview.cache;

/**
 * Subscriber to the URL cache's processing events; UrlCacheRegistry keeps the list of them. No
 * caller in the app calls a member of it yet.
 */
public interface URLCacheProcessEventHandler {
}
