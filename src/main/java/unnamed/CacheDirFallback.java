/*
 * Builds the path from the external storage root and the package name. The result of mkdirs is not
 * checked, so callers get the path back whether or not the folder could be made.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folder on external storage built by hand, for when the system gives none:
 * {@code <external storage>/Android/data/<package>/cache}. It is created if missing.
 */
public class CacheDirFallback {

    public static File getFallbackDir(Context context) {
        File dir = new File(new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"),
                "data"), context.getPackageName()), "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
