package com.syteno.stencil.component.webview.connect;

import java.util.Map;

import unnamed.TimerHelper;

/**
 * Receives the outcome of one resource download (ResourceDownloader).
 */
public interface WebListenerEx {

    /**
     * @param data       body bytes
     * @param headers    response headers
     * @param statusCode HTTP status code
     * @param resInfo    timing of the request
     */
    void onFinished(byte[] data, Map<String, String> headers, int statusCode, TimerHelper resInfo);
}
