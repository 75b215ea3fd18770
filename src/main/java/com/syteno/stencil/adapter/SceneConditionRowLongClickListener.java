/*
 * Forwards a long press on a scene-condition row to the adapter's long-click listener, together
 * with the row's wrapper bean.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

class SceneConditionRowLongClickListener implements View.OnLongClickListener {
    SceneDeviceConditionWapperBean bean;
    SceneConditionAdpater adapter;

    static {
        fixHelper.fixfunc(new int[]{23367, 23368});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Long-click handler for one condition row. Returning true from onLongClick consumes the long
     * press.
     */
    SceneConditionRowLongClickListener(SceneConditionAdpater paramSceneConditionAdpater, SceneDeviceConditionWapperBean paramSceneDeviceConditionWapperBean) {
        this.adapter = paramSceneConditionAdpater;
        this.bean = paramSceneDeviceConditionWapperBean;
    }

    @Override
    public boolean onLongClick(View paramView) {
        // Fetched on every press, so a listener set or cleared after binding takes effect at once.
        SceneConditionAdpater.OnSceneConditionItemLongClickListener listener = SceneConditionAdpater.itemLongClickListenerOf(adapter);
        // With no listener the press is left unconsumed, so the view's default handling, including
        // a later click, can go on.
        if (listener == null) {
            return false;
        }
        listener.onItemLongClick(bean);
        return true;
    }
}
