package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

public class ShareButtonPlugin extends WebPlugin {
	
	private PermissionChecker2 shareContext;
	
	private CallBackContext callbackContext;
	
	private String shareText;
	
	/**
	 * Typed as a plain View.OnClickListener, so any listener fits, not only ShareClickListener.
	 */
	private View.OnClickListener clickListener;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{25548, 25549, 25550, 25551});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * These static accessors expose the private shareText, shareContext and callbackContext to
	 * classes outside this one.
	 */
	static String access$3200(ShareButtonPlugin owner) {
		return owner.shareText;
	}

	static PermissionChecker2 access$3300(ShareButtonPlugin owner) {
		return owner.shareContext;
	}

	static CallBackContext access$3400(ShareButtonPlugin owner) {
		return owner.callbackContext;
	}

	public ShareButtonPlugin() {
	}
	
	@Override 
	public native void onCreate();

	public native void share(CallBackContext callbackContext, String data);

	@Override
	public native boolean execute(String action, String data,
			CallBackContext callbackContext);

}
