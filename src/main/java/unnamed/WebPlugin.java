package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

/**
 * Base for plugins called from the page; subclasses must implement execute and may override the
 * lifecycle hooks below.
 */
public abstract class WebPlugin
{

    protected TuyaWebView webView;
    protected Context context;
    protected Object[] args;
    protected boolean ready;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{28903, 28904, 28905, 28906, 28907, 28908, 28909, 28910});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    public WebPlugin() {
    }

    /**
     * Runs one bridge call; replies to the page go through the given CallBackContext.
     */
    public abstract boolean execute(String paramString1, final String paramString2,
        final CallBackContext paramCallBackContext);

    public native void init(Context ctx, final TuyaWebView wv);

    /**
     * Like init, with an extra argument array.
     */
    public native void initWithArgs(Context ctx, final TuyaWebView wv, final Object[] args);

    public native void onCreate();

    public native void onPause();

    public native void onDestroy();

    public native void onWindowChanged(final int x, final int y, final int w, final int h);

    public native void onActivityResult(final int requestCode, final int resultCode, final Intent intent);
}
