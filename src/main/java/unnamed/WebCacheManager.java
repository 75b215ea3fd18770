package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.cache.FileCache;
import com.syteno.stencil.component.webview.connect.WebListenerEx;
import com.syteno.stencil.component.webview.service.EventListener;

import java.util.Map;

public class WebCacheManager implements WebListenerEx, EventListener {

    private FileCache fileCache;

    private FileCache backupCache;

    private static WebCacheManager instance;

    private int state;

    static {
        fixHelper.fixfunc(new int[]{4176, 4177, 4178, 4179, 4180, 4181, 4182, 4183, 4184, 4185, 4186, 4187, 4188, 4189,
                4190, 4191, 4192, 4193, 4194, 4195, 4196, 4197});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized lazy creation yields one shared instance.
     */
    public static synchronized WebCacheManager getInstance() {
        if (instance == null) {
            instance = new WebCacheManager();
        }
        return instance;
    }

    /**
     * fileCache and backupCache start null; the state is unknown until set-up.
     */
    private WebCacheManager() {
        state = PluginManager2.stateUnknown;
    }

    private static final String TAG = "WebCacheManager";

    /** Preferences file of the cache times (CacheUtils reads them). */
    static final String SP_NAME = "webcache_times";

    /** Cache mode that keeps a second copy of each resource, for when the main one is lost. */
    public static final int MODE_BACKUP = 1;

    /**
     * Sets the cache up in its default place ("webcache" of the web container).
     */
    public void a(Context context) {
        a(context, "webcache", 0);
    }

    /**
     * Changes the cache mode: with MODE_BACKUP a backup copy of each resource is kept as well.
     */
    public void a(int cacheMode) {
        if (fileCache == null) {
            return;
        }
        String appId = new java.io.File(fileCache.getDir()).getParentFile().getName();
        backupCache = FileCacheManager.getInstance().createFileCache(appId, "backup", 0, cacheMode == MODE_BACKUP);
    }

    /**
     * This overload is the one SdkInitializer.initCache calls with the context, directory and
     * mode: the cache lives under the web container's bizcache/dir, and is enabled; files left from
     * earlier runs past their time are cleared in the background.
     */
    public void a(Context context, String dir, int mode) {
        if (WebConfig.application == null && context != null) {
            WebConfig.application = (android.app.Application) context.getApplicationContext();
        }
        fileCache = FileCacheManager.getInstance().createFileCache(dir, "res", 0, true);
        a(mode);
        state = PluginManager2.stateEnabled;
        new Thread(new WebCacheTrimTask(this), TAG).start();
    }

    public void a(boolean enabled) {
        if (d()) {
            state = enabled ? PluginManager2.stateEnabled : PluginManager2.stateDisabled;
        }
    }

    /**
     * Whether the cache has been set up.
     */
    private boolean d() {
        return fileCache != null && state != PluginManager2.stateUnknown;
    }

    /**
     * The directory of the main cache, made when checkExist and missing; null before set-up.
     */
    public String b(boolean checkExist) {
        if (fileCache == null) {
            return null;
        }
        java.io.File dir = new java.io.File(fileCache.getDir());
        if (checkExist && !dir.exists() && !dir.mkdirs()) {
            LogUtil.error(TAG, "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    public boolean isEnabled() {
        return d() && state == PluginManager2.stateEnabled && UrlCacheConfig.enabled;
    }

    /**
     * PluginManager2.stateEnabled, stateDisabled, or stateUnknown before set-up.
     */
    public int b() {
        return state;
    }

    /**
     * Whether url may be cached: an http(s) address of a domain the cache config allows
     * (UrlCacheConfig.domainRegex), while the cache is on and unlocked.
     */
    public boolean a(String url) {
        if (!isEnabled() || !UrlCacheConfig.unlocked || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        if (UrlCacheConfig.domainPattern == null) {
            try {
                UrlCacheConfig.domainPattern = java.util.regex.Pattern.compile(UrlCacheConfig.domainRegex);
            } catch (java.util.regex.PatternSyntaxException e) {
                LogUtil.error(TAG, "bad domain rule " + UrlCacheConfig.domainRegex);
                return false;
            }
        }
        return UrlCacheConfig.domainPattern.matcher(url).matches();
    }

    /**
     * Downloads url now, on the calling thread, and answers the cached copy with a stream; null when
     * it could not be had. fileInfo is what is known of an earlier copy (for a conditional request).
     */
    public WrapFileInfo fetchResource(String url, WrapFileInfo fileInfo, String filePath, Handler handler) {
        if (!d()) {
            return null;
        }
        Map<String, String> headers = a(fileInfo == null ? WrapInfoCache.getInstance().get(url) : fileInfo);
        new ResourceDownloader(url, headers, this, new TimerHelper(), b(true)).run();
        WrapFileInfo info = WrapInfoCache.getInstance().get(url);
        if (info == null || TextUtils.isEmpty(info.filePath)) {
            return null;
        }
        info.stream = new CacheInputStream(url, new TimerHelper(), info.filePath, handler);
        return info;
    }

    /**
     * The cached copy of url with an open stream, or null when there is none, the cache is off, or
     * it is a resource (not a page) past its time.
     */
    public WrapFileInfo getResource(String url) {
        if (!isEnabled() || url == null) {
            return null;
        }
        WrapFileInfo info = WrapInfoCache.getInstance().get(url);
        if (info == null || info.filePath == null || !new java.io.File(info.filePath).isFile()) {
            BaseFileInfo stored = fileCache.read(f(url));
            if (stored == null && backupCache != null && backupCache.isEnabled()) {
                stored = backupCache.read(f(url));
            }
            if (stored == null) {
                WrapInfoCache.getInstance().remove(url);
                return null;
            }
            info = WrapFileInfo.copyOf(stored);
            WrapInfoCache.getInstance().put(url, info);
        }
        if (!PageTypeChecker.isPageUrl(url) && c(url)) {
            return null;
        }
        try {
            info.stream = new ProtectedFileInputStream(new java.io.File(info.filePath));
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
        return info;
    }

    /**
     * Whether a copy of url is stored.
     */
    public boolean b(String url) {
        if (fileCache == null || url == null) {
            return false;
        }
        return fileCache.file(f(url)).isFile() || (backupCache != null && backupCache.file(f(url)).isFile());
    }

    /**
     * The file name a copy of url is stored under: the MD5 of the address without its fragment.
     */
    public String f(String url) {
        int hash = url.indexOf('#');
        String key = hash == -1 ? url : url.substring(0, hash);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return name.toString();
        } catch (java.security.NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * A page is shown from the cache at once and refreshed here, in the background: the copy is
     * fetched again (conditionally, when one is stored) for the next visit.
     */
    public void putResource(String url, WrapFileInfo fileInfo, String data) {
        if (!a(url)) {
            return;
        }
        new Thread(new WebCacheRefreshTask(this, url), TAG).start();
    }

    /**
     * Marks the stored copy as fresh from now.
     */
    private void a(BaseFileInfo fileInfo) {
        if (fileInfo == null || fileInfo.fileName == null || WebConfig.application == null) {
            return;
        }
        WebConfig.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putLong(fileInfo.fileName + "wv-time", System.currentTimeMillis()).apply();
    }

    /**
     * Forgets the stored copy of url (in the background).
     */
    public void e(String url) {
        if (url == null) {
            return;
        }
        WrapInfoCache.getInstance().remove(url);
        new Thread(new WebCacheDeleteTask(this, url), TAG).start();
    }

    /**
     * Removes the files of url's copy; called by WebCacheDeleteTask.
     */
    void delete(String url) {
        String name = f(url);
        if (fileCache != null) {
            fileCache.delete(name);
        }
        if (backupCache != null) {
            backupCache.delete(name);
        }
        if (WebConfig.application != null) {
            WebConfig.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(name + "wv-time").apply();
        }
    }

    /**
     * Drops the files past their time from both caches; called by WebCacheTrimTask.
     */
    void trim() {
        long before = System.currentTimeMillis() - 6 * 60 * 60 * 1000L;
        int removed = fileCache == null ? 0 : fileCache.trim(before);
        if (backupCache != null) {
            removed += backupCache.trim(before);
        }
        if (removed > 0) {
            WrapInfoCache.getInstance().clear();
            LogUtil.debug(TAG, "removed " + removed + " old resources");
        }
    }

    /**
     * Whether the stored copy of url is past its time (6 h after it was stored).
     */
    public boolean c(String url) {
        return CacheUtils.isCacheExpired(false, SP_NAME, f(url));
    }

    /**
     * Stores data as the copy fileInfo describes (both caches) and marks it fresh.
     */
    public boolean a(BaseFileInfo fileInfo, byte[] data) {
        if (fileCache == null || !fileCache.write(fileInfo, data)) {
            return false;
        }
        if (backupCache != null && backupCache.isEnabled()) {
            BaseFileInfo copy = WrapFileInfo.copyOf(fileInfo);
            backupCache.write(copy, data);
        }
        a(fileInfo);
        return true;
    }

    /**
     * Headers that ask the server only for a changed copy: the entity tag and time of the stored one,
     * with the container's user agent.
     */
    private Map<String, String> a(WrapFileInfo fileInfo) {
        Map<String, String> headers = new java.util.HashMap<>();
        headers.put("User-Agent", WebConfig.USER_AGENT);
        if (fileInfo != null && fileInfo.filePath != null && new java.io.File(fileInfo.filePath).isFile()) {
            if (!TextUtils.isEmpty(fileInfo.etag)) {
                headers.put("If-None-Match", fileInfo.etag);
            }
            if (fileInfo.lastModified > 0) {
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US);
                format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
                headers.put("If-Modified-Since", format.format(new java.util.Date(fileInfo.lastModified)));
            }
        }
        return headers;
    }

    /**
     * Implements WebListenerEx, receiving data, headers and status code: a new copy (200) is stored,
     * an unchanged one (304) is marked fresh again. The url comes in the Content-Location header.
     */
    @Override
    public void onFinished(byte[] data, Map<String, String> headers, int statusCode, TimerHelper timerHelper) {
        String url = header(headers, "Content-Location");
        if (url == null) {
            return;
        }
        if (statusCode == java.net.HttpURLConnection.HTTP_NOT_MODIFIED) {
            WrapFileInfo kept = WrapInfoCache.getInstance().get(url);
            BaseFileInfo info = kept != null ? kept : fileCache == null ? null : fileCache.read(f(url));
            a(info);
            return;
        }
        if (statusCode < 200 || statusCode >= 300 || data == null) {
            LogUtil.debug(TAG, "not cached, status " + statusCode + ": " + url);
            return;
        }
        WrapFileInfo info = new WrapFileInfo();
        info.fileName = f(url);
        String type = header(headers, "Content-Type");
        info.mimeType = type == null ? "application/octet-stream" : type.split(";")[0].trim();
        info.encoding = "utf-8";
        if (type != null && type.toLowerCase(java.util.Locale.US).contains("charset=")) {
            info.encoding = type.substring(type.toLowerCase(java.util.Locale.US).indexOf("charset=") + 8).trim();
        }
        info.etag = header(headers, "ETag");
        info.lastModified = System.currentTimeMillis();
        String modified = header(headers, "Last-Modified");
        if (modified != null) {
            try {
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", java.util.Locale.US);
                info.lastModified = format.parse(modified).getTime();
            } catch (java.text.ParseException ignored) {
                // the time of download stands for it
            }
        }
        info.expireTime = System.currentTimeMillis() + 6 * 60 * 60 * 1000L;
        if (a(info, data)) {
            WrapInfoCache.getInstance().put(url, info);
            if (timerHelper != null) {
                LogUtil.debug(TAG, "cached " + url + " (" + data.length + " bytes, " + timerHelper.count + " ms)");
            }
        }
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Implements EventListener for events tied to a WebViewHolder: when a page finished loading,
     * the old files are cleared in the background (not while the page loads).
     */
    @Override
    public PluginResult2 onEvent(int event, WebViewHolder holder, Object... params) {
        if (event != EVENT_PAGE_FINISHED || !d()) {
            return null;
        }
        new Thread(new WebCacheTrimTask(this), TAG).start();
        PluginResult2 result = new PluginResult2(true);
        result.data = params != null && params.length > 0 ? params[0] : null;
        return result;
    }
}
