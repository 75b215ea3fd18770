package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.ApiUrlProvider;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.syteno.stencil.app.StencilApp;

public class LegacyApiUrlProvider extends ApiUrlProvider {

    private StencilApp.EnvConfig envConfig;

    static {
        fixHelper.fixfunc(new int[]{8415, 8416, 8417, 8418, 8419});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public LegacyApiUrlProvider(Context context, StencilApp.EnvConfig envConfig) {
        super(context);
        // Set only after super(context) returns. Any overridden getter called from
        // ApiUrlProvider's constructor would see envConfig as null.
        this.envConfig = envConfig;
    }

    /**
     * The cloud API of the environment and region: the setting when there is one, else the API
     * path on the host of the environment's H5 config.
     */
    @Override
    protected String getOldApiUrl() {
        String url = TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_API_URL, null);
        if (url != null) {
            return url;
        }
        Uri config = Uri.parse(new H5UrlProvider(envConfig).getUrl());
        return config.getScheme() + "://" + config.getAuthority() + "/api.json";
    }

    @Override
    protected String[] getOldMqttUrl() {
        return new String[]{"tcp://" + getMqttHost()};
    }

    /**
     * A device reaches the same cloud as the app.
     */
    @Override
    protected String getOldGwApiUrl() {
        return getOldApiUrl();
    }

    @Override
    protected String[] getOldGwMqttUrl() {
        return new String[]{getMqttHost()};
    }

    private String getMqttHost() {
        String host = TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_MQTT_HOST, null);
        return host != null ? host : Uri.parse(new H5UrlProvider(envConfig).getUrl()).getHost();
    }
}
