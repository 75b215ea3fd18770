package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.connect.WebListenerEx;

import java.util.Map;

/**
 * Runnable that resolves one URL with its request headers and hands the outcome to listener.
 */
public class ResourceDownloader implements Runnable {
    /**
     * Static, so one lock object is shared by every downloader.
     */
    private static Object LOCK = new Object();
    private static String TAG = "ResDownloader";
    private String url;
    private Map<String, String> headers;
    private WebListenerEx listener;
    private TimerHelper resInfo;

    static {
        fixHelper.fixfunc(new int[]{4997, 4998, 4999, 5000});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ResourceDownloader(String url, Map<String, String> headers, WebListenerEx listener, TimerHelper resInfo, String cachePath) {
    }

    private native ResourceHolder download(String url);

    private native ResourceHolder loadCached(String url);

    @Override
    public native void run();

    /**
     * Outcome of one fetch: body bytes, headers, status code and a success flag. This is an inner
     * class, so each holder keeps a reference to its ResourceDownloader.
     */
    class ResourceHolder {
        byte[] data;
        Map<String, String> headers;
        int statusCode;
        boolean success;

        private ResourceHolder() {
        }

    }
}
