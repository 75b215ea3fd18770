package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.cache.FileCache;
import com.syteno.stencil.component.webview.connect.WebListenerEx;
import com.syteno.stencil.component.webview.service.EventListener;

import java.util.Map;

public class WebCacheManager implements WebListenerEx, EventListener {

    private FileCache fileCache;

    private FileCache backupCache;

    private static WebCacheManager instance;

    private int state;

    static {
        fixHelper.fixfunc(new int[]{4176, 4177, 4178, 4179, 4180, 4181, 4182, 4183, 4184, 4185, 4186, 4187, 4188, 4189,
                4190, 4191, 4192, 4193, 4194, 4195, 4196, 4197});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized lazy creation yields one shared instance.
     */
    public static synchronized WebCacheManager getInstance() {
        if (instance == null) {
            instance = new WebCacheManager();
        }
        return instance;
    }

    /**
     * fileCache and backupCache start null and state starts 0.
     */
    private WebCacheManager() {
    }

    public native void a(Context context);

    public native void a(int cacheMode);

    /**
     * This overload is the one SdkInitializer.initCache calls with the context, directory and
     * mode.
     */
    public native void a(Context context, String dir, int mode);

    public native void a(boolean enabled);

    private native boolean d();

    public native String b(boolean checkExist);

    public native boolean isEnabled();

    public native int b();

    public native boolean a(String url);

    public native WrapFileInfo fetchResource(String url, WrapFileInfo fileInfo, String filePath, Handler handler);

    public native WrapFileInfo getResource(String url);

    public native boolean b(String url);

    public native String f(String url);

    public native void putResource(String url, WrapFileInfo fileInfo, String data);

    private native void a(BaseFileInfo fileInfo);

    public native void e(String url);

    public native boolean c(String url);

    public native boolean a(BaseFileInfo fileInfo, byte[] data);

    private native Map<String, String> a(WrapFileInfo fileInfo);

    /**
     * Implements WebListenerEx, receiving data, headers and status code.
     */
    @Override
    public native void onFinished(byte[] data, Map<String, String> headers, int statusCode, TimerHelper timerHelper);

    /**
     * Implements EventListener for events tied to a WebViewHolder.
     */
    @Override
    public native PluginResult2 onEvent(int event, WebViewHolder holder, Object... params);

}
