/*
 * Derives the web container's file root from the application that WebConfig holds. It fails fast
 * with an IllegalStateException when that application is not yet set.
 */
package unnamed;

import java.io.File;

/**
 * Where the web container keeps its files.
 */
public class EnvHelper {

    private EnvHelper() {
    }

    /**
     * The container's root directory: "webcontainer" in the app's cache directory. Needs the
     * application set by SdkInitializer.init.
     */
    public static String getRootDir() {
        if (WebConfig.application == null) {
            throw new IllegalStateException("web container not initialized, call SdkInitializer.init first");
        }
        return new File(WebConfig.application.getCacheDir(), "webcontainer").getAbsolutePath();
    }
}
