package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * All methods are native. play and stop take the callback first, the opposite order to execute.
 */
public class AudioPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26273, 26274, 26275, 26276});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public AudioPlugin() {}

    public native void play(CallBackContext callbackContext, String data);

    @Override
    public native boolean execute(String actions, String data, CallBackContext callbackContext);
    
    public native void stop(CallBackContext callbackContext, String data);
}
