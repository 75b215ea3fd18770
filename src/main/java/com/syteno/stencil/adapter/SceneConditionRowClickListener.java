/*
 * Forwards a click on a scene-condition row to the adapter's item click listener, with the wrapper
 * bean fixed at construction; the click is dropped when no listener is set.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

class SceneConditionRowClickListener implements View.OnClickListener {
    SceneDeviceConditionWapperBean bean;
    SceneConditionAdpater adapter;

    static {
        fixHelper.fixfunc(new int[]{23748, 23749});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Click handler for one condition row, holding that row's wrapper bean and its adapter.
     */
    SceneConditionRowClickListener(SceneConditionAdpater paramSceneConditionAdpater, SceneDeviceConditionWapperBean paramSceneDeviceConditionWapperBean) {
        this.adapter = paramSceneConditionAdpater;
        this.bean = paramSceneDeviceConditionWapperBean;
    }

    @Override
    public void onClick(View paramView) {
        // The listener is read from the adapter on every click, so one registered after the row
        // was bound still receives the click.
        SceneConditionAdpater.OnSceneConditionItemClickListener listener = SceneConditionAdpater.itemClickListenerOf(adapter);
        if (listener != null) {
            listener.onItemClick(bean);
        }
    }
}
