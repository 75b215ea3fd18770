package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class PluginResult2 {
	
	public boolean success;
	/**
	 * Response data related to the result
	 */
	public Object data;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{25359, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * data is left null; success is the only field the constructor sets.
	 */
	public PluginResult2(boolean success){
		this.success = success;
	}
}
