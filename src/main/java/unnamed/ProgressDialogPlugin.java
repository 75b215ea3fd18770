package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class ProgressDialogPlugin extends WebPlugin {

	/**
	 * This count is static, so every plugin instance shares it, unlike the per-instance
	 * dialogShowing flag.
	 */
	private static int dialogCount;
	
	private boolean dialogShowing;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26659, 26660, 26661, 26662, 26663, 26664});
		// Resets dialogCount to 0 after fixfunc has run.
		__clinit__();
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static void __clinit__() {
		dialogCount = 0;
	}

	public ProgressDialogPlugin() {
	}

	public final native void show(String dataString, CallBackContext callbackContext);

	@Override
	public native boolean execute(String action, String data,
			CallBackContext callbackContext);

	public final native void hide(String data, CallBackContext callbackContext);

	public final native void update(String data, CallBackContext callbackContext);

	public final native void cancel(String data, CallBackContext callbackContext);

}
