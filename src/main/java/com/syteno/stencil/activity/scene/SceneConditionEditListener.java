/*
 * Passes a tap on a scene condition row to the scene presenter's openConditionEdit, with the
 * tapped condition.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.SceneConditionAdpater;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

/**
 * Condition item click listener for SceneConditionAdpater; it holds the activity, which stays
 * reachable while the adapter keeps it.
 */
class SceneConditionEditListener
implements SceneConditionAdpater.OnSceneConditionItemClickListener {
    BaseSceneActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6710, 6711});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneConditionEditListener(BaseSceneActivity baseSceneActivity) {
        this.activity = baseSceneActivity;
    }

    @Override
    public void onItemClick(SceneDeviceConditionWapperBean conditionBean) {
        // The presenter is read from the activity at tap time and is not cached, so it must be set
        // before the adapter delivers taps; the bean comes from the adapter with each tap.
        activity.mPresenter.openConditionEdit(conditionBean);
    }

}
