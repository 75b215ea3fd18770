/*
 * Builds storage paths as strings in the form base, then the wrapper folder if given, then the
 * name; no folder is created. An empty or null wrapper name is skipped.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;

public class FileManager
{

    public static String getStorageDir(Application app, String fWrapName, String fName, boolean hasSDCard)
    {
        String path;
        if (hasSDCard)
        {
            // Example: root /r, wrapper w and name n give /r/w/n; with an empty wrapper the result
            // is /r/n.
            StringBuilder builder = new StringBuilder().append(StorageDirs.getRootDir(app).getAbsolutePath()).append(File.separator);
            if (!TextUtils.isEmpty(fWrapName))
            {
                builder.append(fWrapName).append(File.separator);
            }
            path = builder.append(fName).toString();
        }
        else
        {
            // Without an SD card, the path is built under the app's cache folder instead.
            path = getCacheBaseDir(app, fWrapName, fName);
        }
        LogUtil.debug("FileManager", "base path:" + path);
        return path;
    }

    public static String getCacheBaseDir(Application app, String fWrapName, String fName)
    {
        String path = "";
        // Returns an empty string, not null, when getFilesDir is null.
        if (app.getFilesDir() != null)
        {
            StringBuilder builder = new StringBuilder().append(app.getCacheDir().getAbsolutePath());
            if (!TextUtils.isEmpty(fWrapName))
            {
                builder.append(File.separator).append(fWrapName);
            }
            // Example: cache /c, wrapper w and name n give /c/w/n; with no wrapper the result is
            // /c/n.
            path = builder.append(File.separator).append(fName).toString();
            LogUtil.debug("FileManager", "base path:" + path);
        }
        return path;
    }

    /**
     * Same layout as getCacheBaseDir, but under the app's files folder, which clearing the cache
     * does not empty.
     */
    public static String getFilesBaseDir(Application app, String fWrapName, String fName)
    {
        String path = "";
        if (app.getFilesDir() != null)
        {
            StringBuilder builder = new StringBuilder().append(app.getFilesDir().getAbsolutePath());
            if (!TextUtils.isEmpty(fWrapName))
            {
                builder.append(File.separator).append(fWrapName);
            }
            path = builder.append(File.separator).append(fName).toString();
            LogUtil.debug("FileManager", "base path:" + path);
        }
        return path;
    }
}
