/*
 * Forwards each swipe-to-refresh gesture to reloadScenes on the presenter that
 * SceneListFragment.presenterOf gives for the stored fragment; the listener keeps no state beyond
 * that fragment and does nothing else itself.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

/**
 * Pull-to-refresh asks the presenter to refresh. The spinner stops only when the presenter calls
 * loadFinish.
 */
class SceneListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	SceneListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{26196, 26197});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	SceneListRefreshListener(SceneListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		SceneListFragment.presenterOf(this.fragment).reloadScenes();
	}
}
