/*
 * Static helpers around the platform WebView cookie store. initialize sets up the sync manager and
 * turns on cookie acceptance, and the getter and setter read and write cookies for a url, skipping
 * empty urls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieHelper {
    private static int EXPIRE_MILLIS = 1000 * 60 * 5;

    private static int ERROR_CODE = 101;

    public static void initialize(Context ctx) {
        CookieSyncManager.createInstance(ctx);
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
    }

    public static String getCookie2(String url) {
        String cookie = null;
        if (TextUtils.isEmpty(url)) {
            // A null or empty url returns null without touching the store.
            return cookie;
        }
        cookie = android.webkit.CookieManager.getInstance().getCookie(url);
        if (LogUtil.isEnabled()) {
            // Only the url is logged, never the cookie.
            LogUtil.info("TuyaCookieManager", "get cookie, url: " + url);
        }
        return cookie;
    }

    public static void setCookie2(String url, String cookie) {
        // An empty but non-null cookie is still written.
        if (TextUtils.isEmpty(url) || cookie == null) {
            return;
        }
        if (LogUtil.isEnabled()) {
            LogUtil.info("TuyaCookieManager", "set cookie, url: " + url);
        }
        android.webkit.CookieManager.getInstance().setCookie(url, cookie);
    }

}
