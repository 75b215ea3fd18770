/*
 * Callback type passed to AsyncAuthCheck that carries a callback name. The class sets no field
 * itself, and its only constructor takes no arguments and does nothing.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.jsbridge.AsyncAuthCheck;

public class AsyncAuthCallback implements AsyncAuthCheck.AsyncAuthCheckCallBack {
    /**
     * Package-private and not assigned anywhere in this class, so whoever creates the callback
     * fills it in.
     */
    String callbackName;

    static {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{28616, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public AsyncAuthCallback() {
    }
}
