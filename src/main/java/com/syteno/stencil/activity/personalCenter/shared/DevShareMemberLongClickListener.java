/*
 * Routes a long press on a member row of the share-edit list to the same presenter call as a plain
 * tap, showMemberOptions with the row view and member bean, so both gestures open the same
 * options.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.syteno.stencil.adapter.DevShareEditAdapter;

/**
 * Long-click listener. It holds a strong reference to the activity, so keeping it past the
 * activity's life keeps the activity alive.
 */
class DevShareMemberLongClickListener implements DevShareEditAdapter.OnItemLongClickListener {
	/**
	 * Set only by the constructor and read again at every long press.
	 */
	DevShareEditActivity activity;

	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{23177, 23178});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	DevShareMemberLongClickListener(DevShareEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemLongClick(View view, DevShareUserBean data) {
		activity.mPresenter.showMemberOptions(view, data);
	}
}
