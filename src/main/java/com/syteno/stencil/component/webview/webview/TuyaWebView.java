package com.syteno.stencil.component.webview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syteno.stencil.component.webview.cache.URLCacheInterface;
import com.syteno.stencil.component.webview.service.EventListener;

import unnamed.CallBackContext;
import unnamed.LogUtil;
import unnamed.PluginManager2;
import unnamed.PluginRegistry;
import unnamed.PluginRegistryStore;
import unnamed.PluginResult;
import unnamed.UrlCacheRegistry;
import unnamed.WebConfig;
import unnamed.WebPlugin;

/**
 * WebView of the hybrid container. It turns on the page features the bridge needs, adds the app's
 * user agent and owns the PluginRegistry that keeps the JS plugins bound to this view; the
 * lifecycle calls of the page (pause, activity result, destroy) are passed on to those plugins.
 * <p>
 * The page reaches the plugins through the JS object {@value #BRIDGE_NAME}:
 * {@code TuyaJSBridge.call(namespace, action, params, callbackId)}, where namespace is a name
 * PluginRegistrar (or a page of its own, through PluginRegistryStore) registered. The answer comes
 * back as {@code window.TuyaWebView.callback(callbackId, json, keepAlive)}, events as
 * {@code window.TuyaWebView.fireEvent(name, json, null)} (CallBackContext).
 */
public class TuyaWebView extends WebView {

    /** Name of the bridge object the page sees. */
    public static final String BRIDGE_NAME = "TuyaJSBridge";

    private static final String TAG = "TuyaWebView";

    protected Context context;

    protected PluginRegistry pluginRegistry;

    /** Scheme and host of the page the app opened here; only pages of it reach the plugins. */
    private String trustedOrigin;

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
        addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
        setWebViewClient(new TuyaWebViewClient());
    }

    /**
     * Runs one bridge call of the page on this view's thread: the plugin registered under namespace
     * (created and bound to this view on its first call) executes action with params, and answers
     * through a CallBackContext for callbackId. An unknown namespace or action is answered with
     * TY_NO_HANDLER, a plugin that fails with TY_FAILURE.
     *
     * @return whether a plugin took the call
     */
    public boolean invoke(String namespace, String action, String params, String callbackId) {
        CallBackContext callBackContext = new CallBackContext(this, callbackId, action, params);
        WebPlugin plugin = getPlugin(namespace);
        if (plugin == null) {
            LogUtil.warn(TAG, "no plugin named " + namespace);
            callBackContext.sendPluginResult(PluginResult.NO_HANDLER);
            return false;
        }
        try {
            if (plugin.execute(action, params, callBackContext)) {
                return true;
            }
        } catch (RuntimeException e) {
            LogUtil.error(TAG, namespace + "." + action + " failed: " + e);
            callBackContext.sendPluginResult(PluginResult.FAILURE);
            return false;
        }
        // A plugin that already answered has finished the context, and this answer is dropped.
        callBackContext.sendPluginResult(PluginResult.NO_HANDLER);
        return false;
    }

    /**
     * The plugin of this view registered under name; made on first use, with the arguments it was
     * registered with.
     */
    public WebPlugin getPlugin(String name) {
        if (name == null) {
            return null;
        }
        Object existing = pluginRegistry.get(name);
        if (existing instanceof WebPlugin) {
            return (WebPlugin) existing;
        }
        Class<? extends WebPlugin> pluginClass = PluginRegistryStore.getPluginClass(name);
        if (pluginClass == null) {
            return null;
        }
        WebPlugin plugin;
        try {
            plugin = pluginClass.newInstance();
        } catch (Exception e) {
            LogUtil.error(TAG, "cannot create plugin " + name + ": " + e);
            return null;
        }
        Object[] args = PluginRegistryStore.getPluginArgs(name);
        if (args == null) {
            plugin.init(context, this);
        } else {
            plugin.initWithArgs(context, this, args);
        }
        plugin.onCreate();
        pluginRegistry.put(name, plugin);
        return plugin;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            trustedOrigin = originOf(url);
        }
        super.loadUrl(url);
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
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

    /**
     * The object the page calls; JS calls arrive on a thread of the web view's own, so each one is
     * handed to the view's thread. A page the user reached from another site gets no answer.
     */
    private class JsBridge {
        @JavascriptInterface
        public void call(final String namespace, final String action, final String params, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    String url = getUrl();
                    if (url != null && originOf(url).equals(trustedOrigin)) {
                        invoke(namespace, action, params, callbackId);
                    }
                }
            });
        }
    }

    /**
     * Client of the hybrid pages: requests the URL cache covers are answered from it, and the
     * start and end of each page are told to the container's listeners (PluginManager2).
     * Subclasses that handle links keep this behaviour by calling through.
     */
    public static class TuyaWebViewClient extends WebViewClient {

        /** The page being shown; requests are read on another thread, where the view is not asked. */
        private volatile String pageUrl;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PluginManager2.getInstance().fireEventWithView(EventListener.EVENT_PAGE_FINISHED, view, TAG, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            URLCacheInterface cache = UrlCacheRegistry.getUrlCache();
            if (cache != null && cache.isEnabled()) {
                WebResourceResponse response = cache.getCachedResponse(view, url, pageUrl == null ? url : pageUrl);
                if (response != null) {
                    return response;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }
}
