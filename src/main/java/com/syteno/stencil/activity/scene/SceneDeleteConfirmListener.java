/*
 * Acts on the scene editor's delete confirmation dialog: only the positive button has the
 * presenter delete the scene.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Dialog button listener holding its activity. The activity stays reachable while the dialog keeps
 * this listener.
 */
class SceneDeleteConfirmListener implements DialogInterface.OnClickListener {
    SceneEditActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{7365, 7366});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneDeleteConfirmListener(SceneEditActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the pressed button's constant; the negative and neutral buttons do nothing
        // here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val$activity.mPresenter.onSceneDeleted();
        }
    }
}
