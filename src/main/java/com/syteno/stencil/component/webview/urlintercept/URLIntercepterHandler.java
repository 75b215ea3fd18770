package com.syteno.stencil.component.webview.urlintercept;

/**
 * Handles a page URL the container intercepted; UrlInterceptorRegistry holds the one in use. No
 * caller in the app calls a member of it yet.
 */
public interface URLIntercepterHandler {
}
