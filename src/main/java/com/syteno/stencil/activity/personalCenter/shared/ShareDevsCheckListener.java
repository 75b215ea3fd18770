/*
 * When a device's check state changes in the share-device picker, the new state is recorded in the
 * activity's presenter and then the activity's view is refreshed.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.ShareDevsAdapter;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;

/**
 * Gets the row's view, its bean and the new checked state on each device check change. It holds
 * the activity strongly.
 */
class ShareDevsCheckListener implements ShareDevsAdapter.OnItemShareDevCheckChangedListener {
	SelectShareDevsActivity activity;

	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{4064, 4065});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ShareDevsCheckListener(SelectShareDevsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDevCheckChanged(View view, ShareDevsFacadeBean data, boolean isCheck) {
		// The row view is dropped; only the bean and the new state reach the presenter, and this
		// happens before showView runs.
		activity.mPresenter.setDevChecked(data, isCheck);
		// Runs after every change, whether it checked or unchecked the device.
		activity.showView();
	}
}
