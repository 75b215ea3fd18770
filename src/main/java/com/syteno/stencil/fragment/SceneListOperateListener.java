/*
 * Bridges SceneAdapter's per-scene callbacks to one SceneListFragment's presenter, fetched through
 * presenterOf each time a callback fires, so no presenter reference is kept in this class.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.SceneAdapter;
import com.syteno.stencil.bean.SceneMenuBean;

/**
 * Adapter callbacks for the scene list: selection runs the scene, edit opens the editor, delete
 * deletes it. Access goes through presenterOf because mPresenter is private.
 */
class SceneListOperateListener implements SceneAdapter.OnSceneOperateListener {
	/**
	 * Set once by the constructor and read at every callback.
	 */
	SceneListFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{26295, 26296, 26297, 26298});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	SceneListOperateListener(SceneListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSceneDeleted(SceneMenuBean paramSceneMenuBean) {
		SceneListFragment.presenterOf(this.fragment).onSceneDelete(paramSceneMenuBean);
	}

	@Override
	public void onSceneEdited(SceneMenuBean paramSceneMenuBean) {
		// Only the edit call also passes the fragment; delete and run pass just the scene bean.
		SceneListFragment.presenterOf(this.fragment).openSceneEdit(this.fragment, paramSceneMenuBean);
	}

	@Override
	public void onSceneSelected(SceneMenuBean paramSceneMenuBean) {
		SceneListFragment.presenterOf(this.fragment).executeScene(paramSceneMenuBean);
	}
}
