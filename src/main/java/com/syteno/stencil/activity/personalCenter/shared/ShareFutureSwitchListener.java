/*
 * Hands every check change of a switch, with the button and its new state, to the activity's
 * operationWithServer.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.CompoundButton;

import com.ali.fixHelper;

/**
 * Switch listener. CompoundButton calls it after the checked state has already changed.
 */
class ShareFutureSwitchListener implements CompoundButton.OnCheckedChangeListener {
	ShareSettingActivity activity;

	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{11495, 11496});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ShareFutureSwitchListener(ShareSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// It fires for changes made from code too, unless they use a setter that skips the
		// listener, as the rollback in ShareFutureResultCallback does.
		activity.operationWithServer(buttonView, isChecked);
	}
}
