/*
 * Toolbar menu listener bound to one SceneListFragment at construction; it reaches the fragment's
 * presenter through the static presenterOf accessor.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

/**
 * Handles only menu_add, which opens scene creation, and returns true to consume that click. Every
 * other item returns false, so it is not marked handled.
 */
class SceneListAddMenuListener implements Toolbar.OnMenuItemClickListener {
	SceneListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{26249, 26250});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	SceneListAddMenuListener(SceneListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem paramMenuItem) {
		if (paramMenuItem.getItemId() == R.id.menu_add) {
			// The presenter is looked up on every click, and the fragment is passed along with the
			// call.
			SceneListFragment.presenterOf(this.fragment).openSceneCreate(this.fragment);
			return true;
		}
		return false;
	}
}
