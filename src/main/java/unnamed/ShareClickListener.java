package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Keeps a strong reference to its plugin, so the plugin stays reachable while a view holds this
 * listener.
 */
class ShareClickListener implements View.OnClickListener {
	
	ShareButtonPlugin owner;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{22914, 22915});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	ShareClickListener(ShareButtonPlugin owner){
		this.owner = owner;
	}
	
	/**
	 * The view's tag names the target chosen on the share sheet.
	 */
	@Override
	public void onClick(View v) {
		owner.shareTo(String.valueOf(v.getTag()));
	}

}
