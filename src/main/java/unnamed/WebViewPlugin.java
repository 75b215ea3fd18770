package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

public abstract class WebViewPlugin {
	
	/**
	 * The constructor sets neither field, so both are null until something assigns them.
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
	
	public native void initialize(Context context, TuyaWebView webView);
	
	/**
	 * Every subclass must handle CameraPlugin.CameraOptions, whatever its own purpose.
	 */
	public abstract void handle(CameraPlugin.CameraOptions options, CallBackContext callbackContext);

}
