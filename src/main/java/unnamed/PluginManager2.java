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
	}
	
	public native PluginResult2 fireEventWithView(int requestCode, WebView webView, String type, Object... data);

	public native PluginResult2 fireEvent(int requestCode, Object... data);

}
