package unnamed;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Keeps a strong reference to its dialog plugin, so the plugin stays reachable while a dialog
 * holds this listener.
 */
class DialogClickListener implements DialogInterface.OnClickListener {

	DialogPlugin owner;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{28293, 28294});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	DialogClickListener(DialogPlugin owner){
		this.owner = owner;
	}

	/**
	 * Hands the tap to the plugin's own button listener.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.new DialogButtonListener(this).onClick(dialog, which);
	}

}
