/*
 * Toolbar menu listener bound to one PersonalCenterFragment; it reaches the fragment's presenter
 * through a package-visible field.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

/**
 * Toolbar menu listener for the personal center: the settings item opens the settings screen.
 */
class PersonalCenterSettingMenuListener implements Toolbar.OnMenuItemClickListener {
	PersonalCenterFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{18483, 18484});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	PersonalCenterSettingMenuListener(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem paramMenuItem) {
		// Returning true consumes the settings click; any other item returns false and stays
		// unhandled.
		if (paramMenuItem.getItemId() == R.id.action_setting) {
			// The presenter field is read at click time, so it must be assigned before the first
			// click.
			this.fragment.mPersonalCenterFragmentPresenter.openSettings();
			return true;
		}
		return false;
	}
}
