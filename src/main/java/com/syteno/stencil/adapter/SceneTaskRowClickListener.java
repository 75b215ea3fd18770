/*
 * Forwards a click on a scene-task row to the adapter's item click listener, with the task wrapper
 * bean given at construction.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

class SceneTaskRowClickListener implements View.OnClickListener {
    SceneDeviceTaskWapperBean bean;
    SceneDeviceTaskAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{5676, 5677});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Click handler for one task row, holding that row's wrapper bean and its adapter.
     */
    SceneTaskRowClickListener(SceneDeviceTaskAdapter paramSceneDeviceTaskAdapter, SceneDeviceTaskWapperBean paramSceneDeviceTaskWapperBean) {
        this.adapter = paramSceneDeviceTaskAdapter;
        this.bean = paramSceneDeviceTaskWapperBean;
    }

    @Override
    public void onClick(View paramView) {
        // Read on every click, so a listener registered after binding still receives it; with none
        // registered the click is dropped.
        SceneDeviceTaskAdapter.OnSceneTaskItemClickListener listener = SceneDeviceTaskAdapter.itemClickListenerOf(adapter);
        if (listener != null) {
            listener.onItemClick(bean);
        }
    }
}
