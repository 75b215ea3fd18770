/*
 * Holds the web container's settings. initialize copies them from a ConfigItem into the shared
 * instance, which is created lazily. The static side keeps the environment, the Application, the
 * User-Agent and the cache directories, which are derived from EnvHelper's root.
 */
package unnamed;

import a.does.not.Exists0;

import android.app.Application;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.config.EnvEnum;

public class WebConfig {
    private String h5Host;
    private String apiHost;
    private String appVersion;
    private String channel;
    private String region;
    private String sessionId;
    private String userId;
    private String language;
    public static EnvEnum env = EnvEnum.ONLINE;
    public static Application application;

    /**
     * Built once when the class loads, from a fixed app version and the device's
     * Build.VERSION.RELEASE.
     */
    public static final String USER_AGENT = String.format("HomeVendor/%s For Android/%s", new Object[]{
            "1.0.0"
            , Build.VERSION.RELEASE});

    static {
        fixHelper.fixfunc(new int[]{2129, 2130, 2131, 2132, 2133, 2134});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static synchronized WebConfig getInstance() {
        if (instance == null) {
            instance = new WebConfig();
        }
        return instance;
    }

    public static String getBizCacheDir() {
        // Ends with a slash, so FileCacheManager can append an app id to it directly.
        return getCacheRoot() + "/bizcache/";
    }

    public static String getCacheRoot() {
        return EnvHelper.getRootDir();
    }

    private static WebConfig instance;

    private WebConfig() {
    }

    private String appKey;
    private String appSecret;

    /**
     * Takes the settings the app hands over at start; false when there are none.
     */
    public boolean initialize(ConfigItem i) {
        // A null item leaves all earlier settings as they were.
        if (i == null) {
            return false;
        }
        // Each value replaces the previous one, even when the item's getter returns null.
        appKey = i.getAppKey();
        appSecret = i.getAppSecret();
        appVersion = i.getAppVersion();
        channel = i.getChannel();
        h5Host = i.getH5Host();
        apiHost = i.getApiHost();
        region = i.getRegion();
        sessionId = i.getSessionId();
        userId = i.getUserId();
        language = i.getLanguage();
        return true;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * The cloud API the pages call.
     */
    public String getHostUrl() {
        return apiHost;
    }

    /**
     * The H5 host the pages and their cache rules come from.
     */
    public String getWebUrl() {
        return h5Host;
    }

}
