/*
 * Sends a long press on a scene condition row to BaseSceneActivity's static
 * showConditionSelectDialog, together with the activity this listener holds and the pressed
 * condition.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.SceneConditionAdpater;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

/**
 * Condition item long-click listener for SceneConditionAdpater; it holds the activity, which stays
 * reachable while the adapter keeps it.
 */
class SceneConditionOptionsListener
implements SceneConditionAdpater.OnSceneConditionItemLongClickListener {
    BaseSceneActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6802, 6803});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneConditionOptionsListener(BaseSceneActivity baseSceneActivity) {
        this.activity = baseSceneActivity;
    }

    @Override
    public void onItemLongClick(SceneDeviceConditionWapperBean sceneDeviceConditionWapperBean) {
        // The helper is static and takes the activity as an argument, so one listener serves every
        // row; the row's condition arrives with each press.
        BaseSceneActivity.showConditionSelectDialog(activity, sceneDeviceConditionWapperBean);
    }
}
