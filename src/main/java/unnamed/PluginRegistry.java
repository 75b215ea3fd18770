package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Key-to-object map bound to one context and web view, with a read-write lock; its lifecycle calls
 * have the same shape as WebPlugin's.
 */
public class PluginRegistry {
	private Context context;

	private TuyaWebView webView;

	private ReentrantReadWriteLock lock;

	private Map<String, Object> values;

	static {
		// Registers this class's native methods with fixHelper.
		fixHelper.fixfunc(new int[]{28301, 28302, 28303, 28304, 28305, 28306, 28307, 28308});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public PluginRegistry(Context ctx, TuyaWebView wv) {
		
	}

	/**
	 * Looks up the value stored under key by put.
	 */
	public native Object get(String key);

	public native void onCreate();

	public native void onWindowChanged(int x, int y, int w, int h);

	public native void onActivityResult(final int requestCode, final int resultCode, final Intent intent);

	public native void put(String key, Object value);

	public native void onPause();

	public native void onDestroy();
}
