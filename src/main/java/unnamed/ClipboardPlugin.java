package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class ClipboardPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26244, 26245, 26246});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ClipboardPlugin() {}

    /**
     * copy is final, so subclasses cannot replace it, but they can still override execute.
     */
    public final native void copy(String data, CallBackContext callbackContext);

    @Override
    public native boolean execute(String action, String data, CallBackContext callbackContext);
}
