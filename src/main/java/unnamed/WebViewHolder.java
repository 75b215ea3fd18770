/*
 * Pairs a web view with a name. PluginManager2 passes one to event listeners and stores the event
 * type as the name. Both constructors leave context null.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.ali.fixHelper;

public class WebViewHolder {
	
	public WebView webView;
	
	public String name;
	
	public Context context;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{25012, 25013});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public WebViewHolder(){
		
	}
	
	public WebViewHolder(WebView webView, String name){
		this.webView = webView;
		this.name = name;
	}
}
