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

    public void init(Context ctx, final TuyaWebView wv) {
        this.context = ctx;
        this.webView = wv;
    }

    /**
     * Like init, with an extra argument array.
     */
    public void initWithArgs(Context ctx, final TuyaWebView wv, final Object[] args) {
        init(ctx, wv);
        this.args = args;
    }

    public void onCreate() {
        // The plugin is alive from here until onDestroy.
        ready = true;
    }

    public void onPause() {
        // A plugin holding a sensor, a dialog or a recorder releases it in its own onPause.
        LogUtil.debug("WebPlugin", getClass().getSimpleName() + " paused");
    }

    public void onDestroy() {
        ready = false;
    }

    public void onWindowChanged(final int x, final int y, final int w, final int h) {
        // Only plugins that draw over the page care about its size.
        LogUtil.debug("WebPlugin", getClass().getSimpleName() + " window " + w + "x" + h + " at " + x + "," + y);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Plugins that start an activity (camera, contacts) read its result in their override.
        LogUtil.debug("WebPlugin", getClass().getSimpleName() + " result " + requestCode + "/" + resultCode);
    }
}
