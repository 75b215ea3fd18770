package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.webkit.WebView;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.service.EventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PluginManager2 {
	
	/**
	 * These are set to 1, 0 and -1 in __clinit__. They are not final, so they are not compile-time
	 * constants.
	 */
	public static int stateEnabled, stateDisabled, stateUnknown;
	
    /**
     * The lists are static, so every PluginManager2 shares them, including instances built with
     * the public constructor.
     */
    private static List<EventListener> eventListeners;
    
    private static List<EventListener> pendingListeners;
    
    private static List<EventListener> globalListeners;

	private static PluginManager2 instance;
	
	private String tag;
	
	private ReentrantReadWriteLock listLock;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{24299, 24300, 24301});
		__clinit__();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static void __clinit__() {
		stateEnabled = 1;
		stateDisabled = 0;
		stateUnknown = -1;
		eventListeners = new ArrayList<>();
		pendingListeners = new ArrayList<>();
		globalListeners = new ArrayList<>();
	}
	
	/**
	 * getInstance is synchronized, so concurrent first calls still create only one shared
	 * instance.
	 */
	public static synchronized PluginManager2 getInstance() {
		if (PluginManager2.instance == null) {
			PluginManager2.instance = new PluginManager2();
		}
		return PluginManager2.instance;
	}
	
	public PluginManager2(){
		tag = "PluginManager2";
		listLock = new ReentrantReadWriteLock();
	}

	/**
	 * Adds a listener for every event, with or without a web view. It takes part from the next
	 * event on, so a listener may be added while an event is being handed out.
	 */
	public void addEventListener(EventListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (pendingListeners) {
			if (!pendingListeners.contains(listener)) {
				pendingListeners.add(listener);
			}
		}
	}

	/**
	 * Hands the event of a page to every listener; the first answer that is a success is
	 * returned, else the last answer, or a failure when nobody answered.
	 */
	public PluginResult2 fireEventWithView(int requestCode, WebView webView, String type, Object... data) {
		return dispatch(requestCode, webView == null ? null : new WebViewHolder(webView, type), false, data);
	}

	public PluginResult2 fireEvent(int requestCode, Object... data) {
		return dispatch(requestCode, null, true, data);
	}

	private PluginResult2 dispatch(int requestCode, WebViewHolder holder, boolean global, Object... data) {
		synchronized (pendingListeners) {
			if (!pendingListeners.isEmpty()) {
				listLock.writeLock().lock();
				try {
					for (EventListener listener : pendingListeners) {
						if (!eventListeners.contains(listener)) {
							eventListeners.add(listener);
						}
					}
				} finally {
					listLock.writeLock().unlock();
				}
				pendingListeners.clear();
			}
		}
		List<EventListener> listeners = new ArrayList<>();
		listLock.readLock().lock();
		try {
			listeners.addAll(eventListeners);
			if (global) {
				listeners.addAll(globalListeners);
			}
		} finally {
			listLock.readLock().unlock();
		}
		PluginResult2 answer = null;
		for (EventListener listener : listeners) {
			PluginResult2 result = listener.onEvent(requestCode, holder, data);
			if (result != null) {
				if (result.success) {
					return result;
				}
				answer = result;
			}
		}
		if (answer == null) {
			LogUtil.debug(tag, "no listener answered event " + requestCode);
			answer = new PluginResult2(false);
		}
		return answer;
	}

}
