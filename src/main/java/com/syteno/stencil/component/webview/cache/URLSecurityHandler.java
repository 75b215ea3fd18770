package com.syteno.stencil.component.webview.cache;

/**
 * Checks cached resources for safety before they are served; UrlCacheRegistry holds the one in
 * use. No caller in the app calls a member of it yet.
 */
public interface URLSecurityHandler {
}
