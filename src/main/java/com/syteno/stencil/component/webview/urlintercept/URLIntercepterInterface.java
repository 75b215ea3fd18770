package com.syteno.stencil.component.webview.urlintercept;

/**
 * Decides which page URLs the container intercepts; UrlInterceptorRegistry holds the one in use.
 * No caller in the app calls a member of it yet.
 */
public interface URLIntercepterInterface {
}
