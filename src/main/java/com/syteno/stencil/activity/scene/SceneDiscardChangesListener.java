/*
 * Confirms leaving a scene screen without saving: the positive button runs the activity's default
 * back handling through BaseSceneActivity.superOnBackPressed.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Dialog button listener holding its activity; which is the pressed button's DialogInterface
 * constant.
 */
class SceneDiscardChangesListener
implements DialogInterface.OnClickListener {
    BaseSceneActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7909, 7910});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneDiscardChangesListener(BaseSceneActivity baseSceneActivity) {
        this.activity = baseSceneActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any other button leaves the screen open with its edits still in place.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BaseSceneActivity.superOnBackPressed(activity);
        }
    }
}
