package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class TimerHelper {
	
	/**
	 * count is public, so callers can read or change it directly. running starts false.
	 */
	public int count;
	
	private boolean running;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{24537, 24538, 24539});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public TimerHelper(){
		
	}
	
	public native void start();
	
	public native void stop();

}
