package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.SystemClock;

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
		count = 0;
	}
	
	/**
	 * Starts timing; count adds up the milliseconds of every start-stop span.
	 */
	public void start() {
		if (!running) {
			running = true;
			count -= (int) SystemClock.elapsedRealtime();
		}
	}
	
	public void stop() {
		if (running) {
			running = false;
			count += (int) SystemClock.elapsedRealtime();
		}
	}

}
