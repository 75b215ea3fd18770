/*
 * Removes one scene task when any row of the list shown for it is tapped, by calling the
 * presenter's removeTask directly.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

/**
 * Item click listener for a list shown for one task; the bean is captured at creation, so a click
 * applies to that task and not to a later one.
 */
class SceneTaskRemoveListener
implements AdapterView.OnItemClickListener {
    SceneDeviceTaskWapperBean taskBean;
    BaseSceneActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6982, 6983});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Build a new listener each time the list is shown, passing the task that list belongs to.
     */
    SceneTaskRemoveListener(BaseSceneActivity baseSceneActivity, SceneDeviceTaskWapperBean sceneDeviceTaskWapperBean) {
        this.activity = baseSceneActivity;
        this.taskBean = sceneDeviceTaskWapperBean;
    }

    /**
     * Condition removal posts an event, but task removal goes straight to the presenter; position
     * and id are not read.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The only choice removes the task.
        activity.mPresenter.removeTask(taskBean);
    }

}
