/*
 * Fetches one resource as a Runnable. run times the work with TimerHelper and downloads through
 * AsyncRequestManager.perform. When the network gave no answer or a 304, it falls back to the copy
 * in the cache directory, named by WebCacheManager's f(url). The listener, if set, receives
 * headers whose Content-Location is the requested url, and the static LOCK makes cache file reads
 * by these downloaders run one at a time.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.connect.WebListenerEx;

import java.util.Map;

public class ResourceDownloader implements Runnable {
    /**
     * Static, so one lock covers cache reads by all instances of this class.
     */
    private static Object LOCK = new Object();
    private static String TAG = "ResDownloader";
    private String url;
    private Map<String, String> headers;
    private WebListenerEx listener;
    private TimerHelper resInfo;

    static {
        fixHelper.fixfunc(new int[]{4997, 4998, 4999, 5000});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /** Directory of the cache the resource is kept in (WebCacheManager's). */
    private String cachePath;

    public ResourceDownloader(String url, Map<String, String> headers, WebListenerEx listener, TimerHelper resInfo, String cachePath) {
        this.url = url;
        this.headers = headers;
        this.listener = listener;
        this.resInfo = resInfo;
        this.cachePath = cachePath;
    }

    private ResourceHolder download(String url) {
        ResourceHolder holder = new ResourceHolder();
        RequestInfo request = new RequestInfo("GET");
        request.setUri(Uri.parse(url));
        // The headers are copied into the request, and null gives none; RequestInfo adds a Referer
        // for the url's site.
        request.setHeaders(headers);
        try {
            // perform retries a failed connection once (RequestInfo's default) before the
            // IOException reaches the catch.
            NetworkResponse2 response = AsyncRequestManager.perform(request);
            holder.statusCode = response.getStatusCode();
            holder.data = response.getData();
            holder.headers = response.getHeaders() == null ? new HashMap<String, String>() : response.getHeaders();
            holder.success = response.isSuccess();
        } catch (IOException e) {
            LogUtil.warn(TAG, "download failed: " + url + " " + e);
            // On failure statusCode stays 0 and success stays false, which run takes as "no
            // answer" and so tries the cache.
            holder.headers = new HashMap<>();
        }
        return holder;
    }

    /**
     * The copy kept in the cache, as an unchanged (304) answer; success false when there is none.
     */
    private ResourceHolder loadCached(String url) {
        ResourceHolder holder = new ResourceHolder();
        holder.headers = new HashMap<>();
        // Without a cache directory there is no fallback, and success stays false.
        if (TextUtils.isEmpty(cachePath)) {
            return holder;
        }
        File file = new File(cachePath, WebCacheManager.getInstance().f(url));
        synchronized (LOCK) {
            if (!file.isFile()) {
                return holder;
            }
            try {
                holder.data = AsyncRequestManager.readAll(new FileInputStream(file));
                // A cached body is reported with status 304, not 200.
                holder.statusCode = HttpURLConnection.HTTP_NOT_MODIFIED;
                holder.success = true;
            } catch (IOException e) {
                LogUtil.warn(TAG, "cache unreadable: " + file + " " + e);
            }
        }
        return holder;
    }

    /**
     * Fetches the resource (the cached copy when the network fails or the server says it is
     * unchanged) and tells the listener. The answer's headers carry the requested url as
     * Content-Location, so one listener can tell the downloads apart.
     */
    @Override
    public void run() {
        resInfo.start();
        ResourceHolder holder = download(url);
        // Example: a connection failure (status 0) and a 304, which is not 2xx, both try the
        // cache. A 404 or a 500 is passed on as the server sent it, and a missing cache file
        // leaves the network result in place.
        if (!holder.success && (holder.statusCode == 0 || holder.statusCode == HttpURLConnection.HTTP_NOT_MODIFIED)) {
            ResourceHolder cached = loadCached(url);
            if (cached.success) {
                holder = cached;
            }
        }
        // The timer stops before the headers are adjusted, so it measures only the download and
        // the cache read.
        resInfo.stop();
        // The requested url stands as Content-Location, whatever address the server's answer names.
        for (String name : new ArrayList<>(holder.headers.keySet())) {
            if ("Content-Location".equalsIgnoreCase(name)) {
                holder.headers.remove(name);
            }
        }
        holder.headers.put("Content-Location", url);
        if (listener != null) {
            listener.onFinished(holder.data, holder.headers, holder.statusCode, resInfo);
        }
    }

    /**
     * Mutable result of one download or cache read. A new one has no data, no headers, status 0
     * and success false.
     */
    class ResourceHolder {
        byte[] data;
        Map<String, String> headers;
        int statusCode;
        boolean success;

        private ResourceHolder() {
        }

    }
}
