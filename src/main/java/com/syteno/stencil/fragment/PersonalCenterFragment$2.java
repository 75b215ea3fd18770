package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;

/**
 * Toolbar menu listener for the personal center. It returns false for every item, so no click is
 * reported handled here.
 */
class PersonalCenterFragment$2 implements Toolbar.OnMenuItemClickListener {
	PersonalCenterFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{18483, 18484});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	PersonalCenterFragment$2(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem paramMenuItem) {
		return false;
	}
}
