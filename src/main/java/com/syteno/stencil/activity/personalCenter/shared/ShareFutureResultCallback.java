/*
 * Finishes the server call started by a share-switch toggle. Both outcomes first dismiss the
 * progress dialog. On success the activity gets the new state through shareNewEvent; on failure
 * the error text is shown as a toast and the switch is flipped back.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.CompoundButton;

import com.ali.fixHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.ProgressDialogUtil;
import unnamed.ToastHelper;

/**
 * Holds the switch and the state requested when the server call started. onError and onSuccess
 * then refer to that toggle, not to the switch's later state.
 */
class ShareFutureResultCallback implements IResultCallback {
	ShareSettingActivity activity;
	CompoundButton buttonView;
	/**
	 * The state the user switched to; on error the switch is set to its inverse, so true puts it
	 * back to off.
	 */
	boolean isChecked;

	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{11561, 11562, 11563});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ShareFutureResultCallback(ShareSettingActivity activity, CompoundButton buttonView, boolean isChecked) {
		this.activity = activity;
		this.buttonView = buttonView;
		this.isChecked = isChecked;
	}
	/**
	 * The cast requires the button to be a SwitchButton. Setting it with no event keeps
	 * ShareFutureSwitchListener from firing again, so the rollback does not start a second server
	 * call.
	 */
	@Override
	public void onError(String code, String error) {
		ProgressDialogUtil.dismiss();
		ToastHelper.showToast(activity, error);
		// The switch goes back to the state the cloud still has.
		((SwitchButton) buttonView).setCheckedImmediatelyNoEvent(!isChecked);
	}
	@Override
	public void onSuccess() {
		ProgressDialogUtil.dismiss();
		activity.shareNewEvent(isChecked);
	}
}
