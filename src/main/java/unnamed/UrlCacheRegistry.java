/*
 * Static holder of the web container's URL cache, its event handlers and its security handler.
 */
package unnamed;

import com.syteno.stencil.component.webview.cache.URLCacheInterface;
import com.syteno.stencil.component.webview.cache.URLCacheProcessEventHandler;
import com.syteno.stencil.component.webview.cache.URLSecurityHandler;

import java.util.ArrayList;

public class UrlCacheRegistry {
    //资源库
    private static URLCacheInterface urlCache;
    //订阅
    private static ArrayList<URLCacheProcessEventHandler> eventHandlers;
    //资源安全性
    private static URLSecurityHandler securityHandler;

    /**
     * Replaces the cache for the whole process; getUrlCache returns null until this is called.
     */
    public static void setUrlCache(URLCacheInterface urlCache) {
        UrlCacheRegistry.urlCache = urlCache;
    }

    public static URLCacheInterface getUrlCache() {
        return urlCache;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public static ArrayList<URLCacheProcessEventHandler> getEventHandlers() {
        return eventHandlers;
    }

    public static URLSecurityHandler getSecurityHandler() {
        return securityHandler;
    }
}
