package unnamed;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

import org.json.JSONArray;

/**
 * Camera and photo-pick plugin; capture and pick take the raw argument string, and
 * onActivityResult receives what the camera or picker returns.
 */
public class CameraPlugin extends WebPlugin {
    private CameraOptions options;
    private CallBackContext callback;
    private String captureId;
    private WebViewPlugin saver;
    private long startTime;
    private PermissionChecker2 permissionChecker;
    private View.OnClickListener clickListener;
    private String[] permissions;
    /**
     * Static and public, so one value is shared by every instance and can be changed from outside;
     * starts at 480.
     */
    public static int maxHeight;
    /**
     * Static, so pending and last paths are shared by all instances; both start as null.
     */
    private static String pendingPath = null;
    private static String lastPath = null;

    static {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{27023, 27024, 27025, 27026, 27027, 27028, 27029, 27030, 27031, 27032, 27033});
        maxHeight = 480;
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private native void startCapture(String action, String type, final CameraOptions options);

    private native void prepareCapture(String act, final CameraOptions options);

    private native void launchCamera(final CameraOptions options);


    private native void returnPath(CallBackContext callbackContext, String filePath);

    @Override
    public native void onActivityResult(final int requestCode, final int resultCode, final Intent intent);


    private native void cleanupTemp();

    private native void saveToAlbum();

    @Override
    public native boolean execute(String action, String rawArgs, CallBackContext callbackContext);

    public native void capture(CallBackContext callbackContext, String rawArgs);

    public native void pick(CallBackContext callbackContext, String rawArgs);

    /**
     * Not a static nested class, so every CameraOptions needs an enclosing CameraPlugin instance
     * and keeps a reference to it.
     */
    public class CameraOptions {
        public int maxSize;

        public String savePath;

        public String fileName;

        public String cropPath;

        public String thumbPath;

        public String title;

        public int quality;

        public String mediaId;

        public String sourceUrl;

        public String uploadUrl;

        /**
         * Plugin these options belong to.
         */
        CameraPlugin owner;

        public boolean compress;

        public JSONArray tags;

        static {
            // Registers this class's native methods with fixHelper.
            fixHelper.fixfunc(new int[]{29185, 29186});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public CameraOptions(CameraOptions other) {
			
		}

		public CameraOptions() {
			
		}
    }
}
