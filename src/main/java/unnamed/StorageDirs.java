/*
 * Returns a folder named after the app's package at the top of external storage, creating it when
 * it does not exist.
 */
package unnamed;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * The app's own folder at the top of external storage, named after the package; created if
 * missing.
 */
public class StorageDirs {

    public static File getRootDir(Application app) {
        File dir = new File(Environment.getExternalStorageDirectory(), app.getPackageName());
        if (!dir.exists()) {
            // mkdirs creates any missing parent folders as well.
            dir.mkdirs();
        }
        return dir;
    }
}
