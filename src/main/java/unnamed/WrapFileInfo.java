/*
 * Cached file facts together with an open stream and an expiry time, plus the lookup a WebView
 * request goes through. resolveCachedResponse asks WebCacheManager for the url. A page is always
 * registered through putResource for a background check and is served from cache when present. Any
 * other resource is served from cache, or fetched synchronously when caching is off or the device
 * is online.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

import java.io.InputStream;

//携带有流数据的缓存数据
public class WrapFileInfo extends BaseFileInfo {
    /**
     * Copies only the file facts; stream and expireTime stay unset, which is why WrapInfoCache
     * copies expireTime itself. A null info gives an empty object.
     */
    public static WrapFileInfo copyOf(BaseFileInfo info) {
        WrapFileInfo mInfo = new WrapFileInfo();
        if(info != null) {
            mInfo.lastModified = info.lastModified;
            mInfo.fileName = info.fileName;
            mInfo.mimeType = info.mimeType;
            mInfo.encoding = info.encoding;
            mInfo.filePath = info.filePath;
            mInfo.etag = info.etag;
        }
        return mInfo;
    }

    public InputStream stream;

    public long expireTime;

    private static final String TAG = "WrapFileInfo";

    static {
        fixHelper.fixfunc(new int[]{1930, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    //根据请求地址和文件信息，读取缓存数据
    public static WrapFileInfo resolveCachedResponse(WebView view, String url, String pageUrl) {
        WrapFileInfo info = WebCacheManager.getInstance().getResource(url);
        boolean isPage = PageTypeChecker.isPageUrl(url);

        if(isPage) {
            LogUtil.debug(TAG, "debuginfo Wrap response is html, check and update in background. url: " + url);
            //是页面、不考虑过期时间，异步checkUpdate
            WebCacheManager.getInstance().putResource(url, info, pageUrl);
            if(info != null) {
                LogUtil.debug(TAG, "debuginfo Wrap response is html, hit cache. url: " + url);
                return info;
            }
        } else {
            if (info != null) {
                //如果本地有，返回
                LogUtil.debug(TAG, "debuginfo Wrap response hit cache. url: " + url);
                if(NetworkProxyManager.getInstance().getNetworkProxy() != null) {
                    NetworkProxyManager.getInstance().getNetworkProxy().onCacheHit(url);
                }
                return info;
            } else {
                //如果信息为空或者已经过期，从网络获取
                LogUtil.debug(TAG, "debuginfo Wrap response cache not exist or expired, sync from network. url: " + url);
                //未开启缓存或者网络可用时，同步从网络获取
                if (!WebCacheManager.getInstance().isEnabled() || ConnectivityChecker.isConnected()) {
                    // view must be a TuyaWebView or the cast throws ClassCastException; its
                    // handler is passed on to fetchResource.
                    WrapFileInfo wrapInfo = WebCacheManager.getInstance().fetchResource(url, info, pageUrl, ((TuyaWebView)view).getHandler());
                    // A fetch that has no file path counts as a miss.
                    if (wrapInfo != null && !TextUtils.isEmpty(wrapInfo.filePath)) {
                        return wrapInfo;
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
