package com.syteno.stencil.component.webview.service;

import unnamed.PluginResult2;
import unnamed.WebViewHolder;

/**
 * Listener for the events the web container fires (PluginManager2.fireEvent).
 */
public interface EventListener {

    /** A page finished loading; params: its url. */
    int EVENT_PAGE_FINISHED = 1002;

    /**
     * @param event  event code
     * @param holder the web view the event belongs to, if any
     * @param params event data
     * @return the listener's answer, or null when it does not handle the event
     */
    PluginResult2 onEvent(int event, WebViewHolder holder, Object... params);
}
