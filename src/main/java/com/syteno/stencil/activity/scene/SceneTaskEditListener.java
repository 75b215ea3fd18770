/*
 * Passes a tap on a scene task row to the scene presenter's openTaskEdit, with the tapped task.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.SceneDeviceTaskAdapter;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

/**
 * Task item click listener for SceneDeviceTaskAdapter; it holds the activity, which stays
 * reachable while the adapter keeps it.
 */
class SceneTaskEditListener
implements SceneDeviceTaskAdapter.OnSceneTaskItemClickListener {
    BaseSceneActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7441, 7442});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneTaskEditListener(BaseSceneActivity baseSceneActivity) {
        this.activity = baseSceneActivity;
    }

    @Override
    public void onItemClick(SceneDeviceTaskWapperBean taskBean) {
        // The task comes from the adapter with each tap, so one listener serves every row. The
        // presenter is read at tap time and must already be set.
        activity.mPresenter.openTaskEdit(taskBean);
    }

}
