package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class CalendarPlugin extends WebPlugin {

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26376, 26377, 26378, 26379});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public CalendarPlugin(){
		
	}
	
	/**
	 * Takes data before the callback, like execute. It is final, so subclasses cannot replace it.
	 */
	public final native void addEvent(String data, CallBackContext callbackContext);
	
	@Override
	public native boolean execute(String action, String data, CallBackContext callbackContext);
	
	public final native void deleteEvent(String data, CallBackContext callbackContext);

}
