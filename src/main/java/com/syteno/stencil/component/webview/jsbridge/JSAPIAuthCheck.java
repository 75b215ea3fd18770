package com.syteno.stencil.component.webview.jsbridge;

/**
 * Check run before a page may call a JS API; AuthCheckRegistry keeps the list of them. No caller
 * in the app calls a member of it yet.
 */
public interface JSAPIAuthCheck {
}
