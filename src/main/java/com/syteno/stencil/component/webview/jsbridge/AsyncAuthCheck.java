package com.syteno.stencil.component.webview.jsbridge;

/**
 * Check run before a page may call a JS API, answering later through an AsyncAuthCheckCallBack;
 * AuthCheckRegistry keeps the list of them. No caller in the app calls a member of it yet.
 */
public interface AsyncAuthCheck {

    /**
     * Receives the answer of an AsyncAuthCheck (AsyncAuthCallback).
     */
    interface AsyncAuthCheckCallBack {
    }
}
