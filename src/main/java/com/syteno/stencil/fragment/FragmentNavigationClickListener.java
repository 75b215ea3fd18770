/*
 * Click listener for a navigation view: a click from any view calls finishActivity on the fragment
 * it was built with.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Back-arrow listener that finishes the host activity. It does nothing if the fragment is
 * detached.
 */
class FragmentNavigationClickListener implements View.OnClickListener {
	BaseFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{15975, 15976});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * The fragment is kept in a package-visible field and read at each click.
	 */
	FragmentNavigationClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		this.fragment.finishActivity();
	}
}
