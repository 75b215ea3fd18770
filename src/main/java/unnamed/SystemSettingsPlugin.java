package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * All behaviour, including which actions execute accepts, lives in native code. Java only declares
 * the entry points.
 */
public class SystemSettingsPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26797, 26798, 26799, 26800});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SystemSettingsPlugin() {
    }

    public native void openSettings(CallBackContext callbackContext, String data);

    @Override
    public native boolean execute(String action, String data,
            CallBackContext callbackContext);

    public native void openAppSettings(CallBackContext callbackContext, String data);

}
