package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Keeps a strong reference to its plugin for as long as the runnable is held.
 */
class LocationRunnable implements Runnable {
	
	LocationPlugin2 owner;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{6578, 6579});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	LocationRunnable(LocationPlugin2 owner){
		this.owner = owner;
	}
	
	/**
	 * Tells the plugin, on its handler's thread, that the time for a first fix is up.
	 */
	@Override
	public void run() {
		LocationPlugin2.handlerOf(owner).sendEmptyMessage(LocationPlugin2.MSG_TIMEOUT);
	}

}
