/*
 * Base for plugins that act on a TuyaWebView. A caller creates the plugin and calls initialize to
 * attach context and view, then calls handle with camera options. Subclasses supply handle and
 * answer through the given callback.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

public abstract class WebViewPlugin {
	
	/**
	 * Both are null until initialize.
	 */
	protected Context context;
	
	protected TuyaWebView webView;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26104, 26105});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public WebViewPlugin(){}
	
	public void initialize(Context context, TuyaWebView webView) {
		this.context = context;
		this.webView = webView;
	}
	
	public abstract void handle(CameraPlugin.CameraOptions options, CallBackContext callbackContext);

}
