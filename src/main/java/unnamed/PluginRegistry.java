/*
 * Per-page key/value store guarded by a read/write lock; values that are WebPlugin instances also
 * receive the page's lifecycle hooks. Each hook copies the plugins under the read lock through
 * plugins(), then calls them with no lock held. A plugin can therefore call get or put from inside
 * a hook without blocking on a lock the same thread holds. onDestroy empties the store before it
 * destroys the plugins it copied.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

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
		this.context = ctx;
		this.webView = wv;
		// Many readers can hold the read lock at once. put and the clearing in onDestroy exclude
		// them.
		this.lock = new ReentrantReadWriteLock();
		this.values = new HashMap<>();
	}

	public Object get(String key) {
		lock.readLock().lock();
		try {
			return values.get(key);
		} finally {
			lock.readLock().unlock();
		}
	}

	public void onCreate() {
		for (WebPlugin plugin : plugins()) {
			plugin.onCreate();
		}
	}

	public void onWindowChanged(int x, int y, int w, int h) {
		for (WebPlugin plugin : plugins()) {
			plugin.onWindowChanged(x, y, w, h);
		}
	}

	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		for (WebPlugin plugin : plugins()) {
			// Every plugin sees every result, so each one has to check its own request code.
			plugin.onActivityResult(requestCode, resultCode, intent);
		}
	}

	public void put(String key, Object value) {
		lock.writeLock().lock();
		try {
			values.put(key, value);
		} finally {
			lock.writeLock().unlock();
		}
	}

	public void onPause() {
		for (WebPlugin plugin : plugins()) {
			plugin.onPause();
		}
	}

	/**
	 * The page is closed: every plugin is destroyed and forgotten.
	 */
	public void onDestroy() {
		// Copied before the store is cleared, so the removed plugins still get onDestroy.
		List<WebPlugin> plugins = plugins();
		lock.writeLock().lock();
		try {
			values.clear();
		} finally {
			lock.writeLock().unlock();
		}
		// The hooks run after the write lock is released.
		for (WebPlugin plugin : plugins) {
			plugin.onDestroy();
		}
	}

	/**
	 * The stored values that are plugins, copied under the read lock so their hooks run without
	 * it.
	 */
	private List<WebPlugin> plugins() {
		List<WebPlugin> plugins = new ArrayList<>();
		lock.readLock().lock();
		try {
			// HashMap order, so the hooks run in no fixed order.
			for (Object value : values.values()) {
				if (value instanceof WebPlugin) {
					plugins.add((WebPlugin) value);
				}
			}
		} finally {
			lock.readLock().unlock();
		}
		return plugins;
	}
}
