package com.syteno.stencil.component.webview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.PluginRegistry;
import unnamed.WebConfig;

/**
 * WebView of the hybrid container. It turns on the page features the bridge needs, adds the app's
 * user agent and owns the PluginRegistry that keeps the JS plugins bound to this view; the
 * lifecycle calls of the page (pause, activity result, destroy) are passed on to those plugins.
 */
public class TuyaWebView extends WebView {

    protected Context context;

    protected PluginRegistry pluginRegistry;

    public TuyaWebView(Context context) {
        super(context);
        init(context);
    }

    public TuyaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TuyaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        this.context = context;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The app's own mark goes after the system agent, so pages can tell the container apart.
        String agent = settings.getUserAgentString();
        settings.setUserAgentString(agent == null ? WebConfig.USER_AGENT : agent + " " + WebConfig.USER_AGENT);
        pluginRegistry = new PluginRegistry(context, this);
    }

    public PluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    @Override
    public void onPause() {
        super.onPause();
        pluginRegistry.onPause();
    }

    /**
     * Hands a result from an activity started by a plugin (camera, contacts) back to the plugins.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        pluginRegistry.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void destroy() {
        pluginRegistry.onDestroy();
        super.destroy();
    }
}
