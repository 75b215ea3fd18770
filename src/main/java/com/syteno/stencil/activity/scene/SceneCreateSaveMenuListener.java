/*
 * Passes the save item of the scene creation screen's toolbar to the presenter's onSceneSaved and
 * leaves other items alone.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

/**
 * Toolbar menu listener bound to one SceneCreateActivity. Its strong reference keeps the activity
 * reachable while the listener is registered.
 */
class SceneCreateSaveMenuListener implements Toolbar.OnMenuItemClickListener {
    SceneCreateActivity this$0;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{29766, 29767});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneCreateSaveMenuListener(SceneCreateActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only menu_scene_save is consumed, with true; any other id returns false, so other
        // handlers may still act on it.
        if (item.getItemId() == R.id.menu_scene_save) {
            // This listener makes no checks of its own, so each tap on save calls onSceneSaved
            // again.
            this$0.mPresenter.onSceneSaved();
            return true;
        }
        return false;
    }
}
