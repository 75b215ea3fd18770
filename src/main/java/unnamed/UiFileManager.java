/*
 * Builds file paths for downloaded panel content under the deletable directory: UI bundle files,
 * main.jsbundle paths, per-product log files and an icon font. Subfolder names come from constants
 * on TuyaGWDetailContentProvider. When the deletable directory is empty, these paths become
 * relative. clearUiCache removes a bundle only when its temporary folder has content, using either
 * this class's layout or UiFileUtil's.
 */
package unnamed;

import com.syteno.stencil.provider.TuyaGWDetailContentProvider;

import java.io.File;

public class UiFileManager {

    public static boolean isUiFileExists(String file) {
        String uiPath = getUiFilePath(file);
        File uiFile = new File(uiPath);
        return uiFile.exists();
    }

    public static String getUiRootDir() {
        return StorageUtil.getDeletableDirectory() + TuyaGWDetailContentProvider.b;
    }

    public static String getUiFilePath(String bundle_android) {
        return getUiRootDir() + File.separator + bundle_android;
    }

    public static String getUiDirPath(String bundle_android) {
        return getUiRootDir() + File.separator + getMainBundlePath(bundle_android);
    }

    /**
     * clear ui cache
     */
    public static void clearUiCache(String bundle_android, boolean isRN) {
        // The text before the first underscore names the temp folder. For example, "abc_1.2" uses
        // tmp/abc, and a name without "_" is used whole.
        String uid = bundle_android.split("_")[0];
        String tmpPath;
        // isRN selects paths under this class's root; otherwise UiFileUtil's root is used.
        if (isRN) {
            tmpPath = getUiFilePath("tmp" + "/" + uid);
        } else {
            tmpPath = UiFileUtil.getUiDir("tmp" + "/" + uid);
        }

        String uiPath = isRN ? getUiFilePath(bundle_android) : UiFileUtil.getUiDir(bundle_android);

        File tmpfile = new File(tmpPath);
        File[] files = tmpfile.listFiles();
        // Deletion happens only if the temp folder exists and holds entries. The temp folder and
        // the bundle path are then removed together.
        if (files != null && files.length > 0) {
            FileDeleter.delete(new File(tmpPath));
            FileDeleter.delete(new File(uiPath));
        }
    }

    public static String getMainBundlePath(String dir) {
        return dir + File.separator + "main.jsbundle";
    }

    public static boolean isProductLogExists(String productId, long date) {
        String productLogPath = getProductLogPath(productId, date);
        File uiFile = new File(productLogPath);
        return uiFile.exists();
    }

    public static String getProductLogPath(String productId, long date) {
        // The date is appended as a number followed by ".txt". For example, 1700 gives
        // "<productDir>1700.txt", since getProductDir already ends with a separator.
        return getProductDir(productId) + date + ".txt";
    }

    public static String getProductDir(String productId) {
        return StorageUtil.getDeletableDirectory() + TuyaGWDetailContentProvider.c + File.separator + productId + File.separator;
    }

    public static String getIconDirPath() {
        return StorageUtil.getDeletableDirectory() + TuyaGWDetailContentProvider.e + File.separator;
    }

    public static String getIconFontPath() {
        return getIconDirPath() + "iconfont.ttf";
    }
}
