/*
 * Builds paths for web UI packages under the deletable directory and toggles an activity's
 * full-screen window flags. Packages live in a folder named by a provider constant, and a package
 * counts as present when its index.html exists.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import com.syteno.stencil.provider.TuyaGWDetailContentProvider;

import java.io.File;

public class UiFileUtil {

    public static boolean isUiFileExists(String file) {
        String uiPath = UiFileUtil.getUiRootDir() + File.separator + getIndexPath(file);
        File uiFile = new File(uiPath);
        return uiFile.exists();
    }

    public static String getIndexPath(String dir) {
        return dir + File.separator + "index.html";
    }

    public static String getUiDir(String dir) {
        return StorageUtil.getDeletableDirectory() + TuyaGWDetailContentProvider.a + File.separator + dir;
    }

    public static String getUiRootDir() {
        return StorageUtil.getDeletableDirectory() + TuyaGWDetailContentProvider.a;
    }

    /**
     * Full screen sets FLAG_FULLSCREEN through the window attributes and adds
     * FLAG_LAYOUT_NO_LIMITS, so content can extend past the system bars. Leaving full screen
     * clears both flags the same way.
     */
    public static void setFullScreen(Activity activity, boolean isFulllScreen) {
        if (isFulllScreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


}
