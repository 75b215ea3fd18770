/*
 * Resolves app storage directories and measures and formats disk usage. The base directory comes
 * from external files storage, falling back to internal files, and is cached in per-user
 * preferences after the first lookup. getDeletableDirectory appends a "deletable" subfolder that
 * the UI path helpers build on. folderSize and totalSize add up file lengths recursively, and
 * formatSize renders the total as KB or M.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class StorageUtil {
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalCacheDirPath() {
        boolean externalMemoryAvailable = isExternalStorageMounted();
        String result = "";
        // Without mounted external storage the result is an empty string, not null.
        if (!externalMemoryAvailable) {
            return result;
        }

        File cacheFileDir = AppContextHolder.getContext().getExternalCacheDir();
        // getExternalCacheDir can return null even when the state reads mounted, so a fallback
        // directory is used instead.
        if (cacheFileDir == null) {
            cacheFileDir = CacheDirFallback.getFallbackDir(AppContextHolder.getContext());
        }
        return cacheFileDir.getAbsolutePath();
    }

    public static String getTuyaCacheDirectory() {
        // The path is cached per user, so after the first lookup the stored path is returned
        // without checking storage again.
        String result = SharedPrefs.getString("tuya_cache_directory");
        if (TextUtils.isEmpty(result)) {
            File cacheFileDir = AppContextHolder.getContext().getExternalFilesDir(null);
            if(cacheFileDir == null){
                cacheFileDir = AppContextHolder.getContext().getFilesDir();
            }

            result = cacheFileDir.getAbsolutePath();
            if (!TextUtils.isEmpty(result)) {
                SharedPrefs.putString("tuya_cache_directory", result);
            } else {
                result = "";
            }
        }
        return result;
    }

    public static String getDeletableDirectory() {
        String tyZipCacheDir = getTuyaCacheDirectory();
        if (TextUtils.isEmpty(tyZipCacheDir)) {
            return "";
        }

        String dirName = "deletable";
        // For example, base "/x/files" gives "/x/files/deletable/", always ending with a
        // separator.
        return tyZipCacheDir + File.separator + dirName + File.separator;
    }

    public static long folderSize(File f) throws Exception {
        long size = 0;
        // listFiles returns null when f is not a readable directory, and the loop then throws
        // NullPointerException. totalSize catches this and counts that path as zero.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + folderSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }

    //format file size
    public static String formatSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("###.##");
        // 1048576 is 1024 × 1024. For example, 512000 bytes is about 0.49 M, which is under 1, so
        // it prints "500KB", while 3145728 bytes prints "3M". The "###.##" pattern keeps at most
        // two decimals.
        float f = fileSize / 1048576F;
        if (f < 1.0) {
            float kb = fileSize / 1024F;
            return (df.format(new Float(kb).doubleValue()) + "KB");
        } else {
            return (df.format(new Float(f).doubleValue()) + "M");
        }
    }

    //calculate file size based on the path list
    public static String totalSize(List<String> pathList) {
        long javaCache = 0;
        for (String path : pathList) {
            try {
                // A path that throws, such as a missing directory, adds nothing, and the sum
                // continues with the next path.
                javaCache = javaCache + folderSize(new File(path));
            } catch (Exception e) {

            }
        }
        return formatSize(javaCache);
    }
}
