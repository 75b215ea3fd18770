package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.ApiUrlProvider;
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

    @Override
    protected native String getOldApiUrl();

    @Override
    protected native String[] getOldMqttUrl();

    @Override
    protected native String getOldGwApiUrl();

    @Override
    protected native String[] getOldGwMqttUrl();
}
