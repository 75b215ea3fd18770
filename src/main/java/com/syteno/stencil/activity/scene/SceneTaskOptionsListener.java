/*
 * Opens the task options dialog on a long press, through BaseSceneActivity's static
 * showTaskSelectDialog, with the activity this listener holds and the pressed task.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.SceneDeviceTaskAdapter;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

/**
 * Task item long-click listener for SceneDeviceTaskAdapter; it holds the activity, which stays
 * reachable while the adapter keeps it.
 */
class SceneTaskOptionsListener
implements SceneDeviceTaskAdapter.OnSceneTaskItemLongClickListener {
    BaseSceneActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7336, 7337});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneTaskOptionsListener(BaseSceneActivity baseSceneActivity) {
        this.activity = baseSceneActivity;
    }

    @Override
    public void onItemLongClick(SceneDeviceTaskWapperBean sceneDeviceTaskWapperBean) {
        // This follows the same path as the condition long press; the static helper decides what
        // the dialog offers, and the listener only hands over the task.
        BaseSceneActivity.showTaskSelectDialog(activity, sceneDeviceTaskWapperBean);
    }
}
