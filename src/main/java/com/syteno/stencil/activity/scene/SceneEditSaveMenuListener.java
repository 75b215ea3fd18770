/*
 * Passes the save item of the scene edit screen's toolbar to that screen's presenter and returns
 * whether the item was handled.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

/**
 * Toolbar menu listener bound to one SceneEditActivity. Its strong reference keeps the activity
 * reachable while the listener is registered.
 */
class SceneEditSaveMenuListener implements Toolbar.OnMenuItemClickListener {
    SceneEditActivity this$0;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{7546, 7547});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneEditSaveMenuListener(SceneEditActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The id checked here is the same one the creation screen checks; this listener saves the
        // scene being edited through onSceneSaved and consumes the click.
        if (item.getItemId() == R.id.menu_scene_save) {
            this$0.mPresenter.onSceneSaved();
            return true;
        }
        // Any other item is not consumed.
        return false;
    }
}
