/*
 * Chooses the H5 config address for an environment. The constructor fixes a pair of URLs from the
 * environment, and getUrl picks one of them by network region unless a setting overrides both.
 */
package unnamed;

import android.support.v4.util.Pair;

import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.syteno.stencil.app.StencilApp;

public class H5UrlProvider {
    /**
     * first is the address for the AY region, and second is the address for any other region.
     */
    private Pair<String, String> urls;
    private StencilApp.EnvConfig envConfig;

    public H5UrlProvider(StencilApp.EnvConfig envConfig) {
        this.envConfig = envConfig;
        updateUrls();
    }

    private void updateUrls() {
        // DAILY and PREVIEW each have their own pair; any other environment falls to the default
        // pair.
        switch (envConfig) {
            case DAILY:
                setUrls("http://a.daily.config-one.example/h5.json", "http://a.us.config-one.example/h5.json");
                break;
            case PREVIEW:
                setUrls("http://a.cn.config-one.example/h5.json", "http://a.us.config-one.example/h5.json");
                break;
            default:
                setUrls("https://a.config-two.example/h5.json", "https://a.config-three.example/h5.json");
                break;
        }
    }

    public StencilApp.EnvConfig getEnvConfig() {
        return envConfig;
    }

    private void setUrls(String ayApi, String ueApi) {
        this.urls = new Pair<>(ayApi, ueApi);
    }

    public String getUrl() {
        // A non-null setting wins over both environment and region. Example: with no setting,
        // PREVIEW in a region other than AY gives the pair's second URL.
        String setting = TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_H5_URL, null);
        if (setting != null) {
            return setting;
        }
        return TuyaSmartNetWork.getRegion() == TuyaSmartNetWork.RegionConfig.AY
                ? urls.first : urls.second;
    }
}
