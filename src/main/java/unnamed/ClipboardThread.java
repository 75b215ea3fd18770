package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ClipboardThread extends Thread {
	/**
	 * Both fields are set in the constructor. They are package-private, so same-package code can
	 * still change them.
	 */
	int index;
	ClipboardPlugin owner;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{19110, 19111});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	ClipboardThread(ClipboardPlugin owner, int index){
		this.owner = owner;
		this.index = index;
	}
	
	/**
	 * Reads item index of the clipboard's clip off the caller's thread and logs it.
	 */
	@Override
	public void run() {
		String text = ClipboardPlugin.read(owner.context, index);
		LogUtil.debug("ClipboardThread", "clip item " + index + ": " + text.length() + " chars");
	}
}
