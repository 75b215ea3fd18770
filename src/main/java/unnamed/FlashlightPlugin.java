package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class FlashlightPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{25852, 25853, 25854});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FlashlightPlugin() {}

    /**
     * toggle takes the callback first and the message second, the reverse of execute's order.
     */
    public native void toggle(CallBackContext callbackContext, String message);

    @Override
    public native boolean execute(String action, String data, CallBackContext callbackContext);
}
