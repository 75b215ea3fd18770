/*
 * Single-method adapter: each implementation chooses the address for a StringStore request.
 */
package com.syteno.stencil.component.webview.connect.api;

import unnamed.StringStore;

/**
 * Turns a request's parameters into the address that answers it.
 */
public interface IApiAdapter {

    String getUrl(StringStore request);
}
