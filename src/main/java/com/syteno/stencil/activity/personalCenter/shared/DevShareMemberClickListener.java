/*
 * Sends a tap on a member row of the share-edit list to the activity's presenter, which gets the
 * tapped view and that member's DevShareUserBean so it can show the member options.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.syteno.stencil.adapter.DevShareEditAdapter;

/**
 * Item-click listener. It holds a strong reference to the activity, so keeping it past the
 * activity's life keeps the activity alive.
 */
class DevShareMemberClickListener implements DevShareEditAdapter.OnItemClickListener {
	DevShareEditActivity activity;

	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{23004, 23005});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	DevShareMemberClickListener(DevShareEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(View view, DevShareUserBean data) {
		// mPresenter is read at click time, so the one in place at the tap is used; if it is null,
		// the tap throws NullPointerException.
		activity.mPresenter.showMemberOptions(view, data);
	}
}
