/*
 * One fragment is bound at construction, and every click, from any view, calls openPersonalInfo on
 * its presenter.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Forwards user name taps to the presenter through its package-visible field.
 */
class PersonalCenterUserClickListener implements View.OnClickListener {
	PersonalCenterFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{18607, 18608});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	PersonalCenterUserClickListener(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		// The presenter is read when the click arrives, so it must be assigned before then.
		this.fragment.mPersonalCenterFragmentPresenter.openPersonalInfo();
	}
}
