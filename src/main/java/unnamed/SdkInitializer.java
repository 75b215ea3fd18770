/*
 * Sets up the web container. init covers the application, cookies, config, URL cache and plugins;
 * initCache sets up the cache alone; setEnv sets the environment.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syteno.stencil.component.webview.config.EnvEnum;

public class SdkInitializer {

    private static boolean initialized = false;

    public static void init(Context context, String cacheDir, int cacheMode, ConfigItem config) {
        if (context == null) {
            // Thrown before any state changes.
            throw new NullPointerException("init error, context is null");
        }
        // The application context must be an Application, or this cast throws.
        WebConfig.application = (Application) context.getApplicationContext();
        CookieHelper.initialize(context);
        WebConfig.getInstance().initialize(config);
        UrlCacheRegistry.setUrlCache(new WebUrlCache(context, cacheDir, cacheMode));
        PluginRegistrar.registerPlugins();

        // Set only once every step above has returned.
        initialized = true;
    }

    public static void initCache(Context context, String cacheDir, int cacheMode) {
        WebCacheManager.getInstance().a(context, cacheDir, cacheMode);
    }

    public static void setEnv(EnvEnum env) {
        // A null argument keeps the current environment.
        if (env != null) {
            WebConfig.env = env;
        }
    }
}
