/*
 * Keeps the app-wide context and facts in public static fields, so any code can read them without
 * a reference to the application. Only the environment is private, and it is guarded by a setter.
 */
package unnamed;

import android.content.Context;

import com.syteno.stencil.app.StencilApp;

/**
 * Static holder of the application context and of the app facts that pages and panels report
 * (version, ttid, back-end environment). Filled by {@link StencilApp#onCreate()}.
 */
public class AppContextHolder {

    public static Context context;
    public static Context appContext;
    public static String appVersion;
    public static String ttid;

    private static StencilApp.EnvConfig envConfig = StencilApp.EnvConfig.ONLINE;

    public static Context getContext() {
        return context;
    }

    /**
     * The back-end environment in use; ONLINE unless a developer switched it.
     */
    public static StencilApp.EnvConfig getEnvConfig() {
        return envConfig;
    }

    /**
     * A null config is ignored, so the environment is never null and stays ONLINE until a non-null
     * one is set.
     */
    public static void setEnvConfig(StencilApp.EnvConfig config) {
        if (config != null) {
            envConfig = config;
        }
    }
}
