/*
 * Plain holder of the web container's start settings. forApp fills version, channel, language, API
 * host, region and H5 host from the app's globals and the network SDK. App key, secret, session
 * and user stay null until the caller sets them. Nothing is validated: every getter returns
 * whatever was last set, null included.
 */
package unnamed;

import com.syteno.stencil.app.StencilApp;
import com.tuya.smart.android.network.TuyaSmartNetWork;

/**
 * Settings the app hands the web container at start (SdkInitializer.init, WebConfig.initialize):
 * app key and secret, version, channel, the hosts, and the session of the user.
 */
public class ConfigItem {

    private String appKey;
    private String appSecret;
    private String appVersion;
    private String channel;
    private String h5Host;
    private String apiHost;
    private String region;
    private String sessionId;
    private String userId;
    private String language;

    /**
     * Leaves every field null; forApp is the filled-in alternative.
     */
    public ConfigItem() {
    }

    /**
     * The app's settings: its version and channel, the phone's language, the cloud API and the H5
     * config (setting stencil.h5.url, else the one of the app's environment and region).
     */
    public static ConfigItem forApp() {
        ConfigItem item = new ConfigItem();
        item.setAppVersion(AppContextHolder.appVersion);
        item.setChannel(AppContextHolder.ttid);
        item.setLanguage(AccountUtil.getLanguage());
        item.setApiHost(TuyaSmartNetWork.getApiUrl());
        // The region is kept as text, so the SDK's value goes through String.valueOf before it is
        // stored.
        item.setRegion(String.valueOf(TuyaSmartNetWork.getRegion()));
        // A stored stencil.h5.url setting wins, and the ONLINE environment's H5 URL is used only
        // when that setting is absent. The provider is still built and its URL computed on every
        // call, because Java evaluates the argument before getSetting runs.
        item.setH5Host(TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_H5_URL,
                new H5UrlProvider(StencilApp.EnvConfig.ONLINE).getUrl()));
        return item;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getH5Host() {
        return h5Host;
    }

    public void setH5Host(String h5Host) {
        this.h5Host = h5Host;
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
